// Stand-in for Google Mobile Ads (not served here): a config value the app reads and leaves unused.
package unnamed;

public class ConfigValue {
}
