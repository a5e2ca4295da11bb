/*
 * Joins a prefix, a version and a suffix into one string by plain concatenation.
 */
package unnamed;

public final class AssetUrlBuilder {
    private AssetUrlBuilder() {
    }

    public static String build(StringBuilder prefix, String version, String suffix) {
        return prefix + version + suffix;
    }
}
