package com.braredor.kmm.ui

/**
 * A button's state: its text, the displays of its layout, loader and tick, and whether it takes clicks.
 * The views read the same fields as title, display, currentDisplay, fallbackDisplay and isHidden.
 */
interface VisibilityState {

    val text: String

    val layoutDisplay: Display

    val loaderDisplay: Display

    val tickDisplay: Display

    val isClickable: Boolean

    val isEnabled: Boolean

    val title: String get() = text

    val display: Display get() = layoutDisplay

    val currentDisplay: Display get() = loaderDisplay

    val fallbackDisplay: Display get() = tickDisplay

    val isHidden: Boolean get() = isClickable
}
