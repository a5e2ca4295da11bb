/*
 * One shared Defaults instance, created when this class is first used.
 */
package unnamed;

public final class DefaultsHolder {
    public static final Defaults VALUE = new Defaults();
}
