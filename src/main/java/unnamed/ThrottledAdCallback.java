/*
 * Adds no behavior: everything is inherited from DirectAdCallback, and the constructor only passes
 * the GlobalClass through.
 */
package unnamed;

import pixels.pencilsketch.sketchphotomaker.GlobalClass;

/**
 * The callback of the throttled ad path: it too runs the pending save once the full-screen ad closes.
 */
public final class ThrottledAdCallback extends DirectAdCallback {
    public ThrottledAdCallback(GlobalClass globalClass) {
        super(globalClass);
    }
}
