/*
 * Holds a string constant used as a settings key.
 */
package unnamed;

public final class SettingKeys {
    public static final String FETCH_CONFIG = "fetch_config";
}
