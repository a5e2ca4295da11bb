// Stand-in for Google Mobile Ads (not served here): holds the SDK config value.
package unnamed;

public class ConfigHolder {
    public static ConfigValue value = new ConfigValue();
}
