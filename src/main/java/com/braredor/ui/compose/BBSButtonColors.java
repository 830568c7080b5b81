package com.braredor.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t3_2;

/**
 * Each colour is chosen from the enabled flag, with the composer and a change bitmask passed
 * alongside.
 */
public interface BBSButtonColors {
    t3_2 backgroundColor(boolean pEnabled, Composer pComposer, int pChanged);
    t3_2 borderColor(boolean pEnabled, Composer pComposer, int pChanged);
    t3_2 contentColor(boolean pEnabled, Composer pComposer, int pChanged);
}
