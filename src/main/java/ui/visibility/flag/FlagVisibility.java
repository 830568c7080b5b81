/*
 * Concrete subclass that only passes its boolean flag to BaseFlagVisibility.
 */
package ui.visibility.flag;

public final class FlagVisibility extends BaseFlagVisibility {
    public FlagVisibility(boolean flag) {
        super(flag);
    }
}
