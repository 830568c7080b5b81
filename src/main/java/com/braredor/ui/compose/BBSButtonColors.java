/*
 * Gives a button's background, border and content colors as Compose State values, each looked up
 * for an enabled flag inside a composition.
 */
package com.braredor.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface BBSButtonColors {
    State backgroundColor(boolean pEnabled, Composer pComposer, int pChanged);
    State borderColor(boolean pEnabled, Composer pComposer, int pChanged);
    State contentColor(boolean pEnabled, Composer pComposer, int pChanged);
}
