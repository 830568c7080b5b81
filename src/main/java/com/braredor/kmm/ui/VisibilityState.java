package com.braredor.kmm.ui;

/**
 * Display state as Display values, plus hidden and enabled flags.
 */
public interface VisibilityState {

    String getText();

    Display getCurrentDisplay();

    Display getDisplay();

    boolean isHidden();

    Display getFallbackDisplay();

    boolean isEnabled();
}
