/*
 * Carries one on/off switch for fetching.
 */
package unnamed;

public final class FetchSettings {
    public final boolean enabled;

    public FetchSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
