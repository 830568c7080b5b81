package com.braredor.kmm.ui

/**
 * A button's text, the displays of its layout, loader and tick, and whether it takes clicks.
 */
interface ButtonDataUI {
    val text: String
    val layoutDisplay: Display
    val loaderDisplay: Display
    val tickDisplay: Display
    val isClickable: Boolean
    val isEnabled: Boolean
}
