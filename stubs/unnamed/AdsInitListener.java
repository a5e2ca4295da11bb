// Stand-in for Google Mobile Ads (not served here): the SDK start-up listener, which is never told anything.
package unnamed;

public class AdsInitListener {
}
