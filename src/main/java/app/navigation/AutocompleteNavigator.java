/*
 * Contract for opening autocomplete with two flags; DefaultArgs is a static bridge that fills in
 * the default for the second flag when a caller omits it.
 */
package app.navigation;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;

public interface AutocompleteNavigator {

    void navigateToAutocomplete(@NotNull FragmentActivity fragment, boolean removableA, boolean removableB);

    abstract class DefaultArgs {
        // Bit 4 of the mask marks the third argument as omitted; it then defaults to false.
        public static void navigateToAutocomplete(AutocompleteNavigator thiz, FragmentActivity fragment, boolean removableA, boolean removableB, int mask, Object o) {
            // Example: mask 4 turns a passed true into false, while mask 0 keeps the caller's
            // value. removableA never gets a default.
            if ((mask & 4) != 0) {
                removableB = false;
            }
            // Any non-null o throws before the implementation is reached.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToAutocomplete");
            } else {
                thiz.navigateToAutocomplete(fragment, removableA, removableB);
            }
        }
    }
}
