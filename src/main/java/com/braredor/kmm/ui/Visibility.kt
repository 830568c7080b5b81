package com.braredor.kmm.ui

/**
 * Only VISIBLE or HIDDEN comes out of this function.
 */
fun visibilityOf(visible: Boolean): Display {
    return if (visible) Display.VISIBLE else Display.HIDDEN
}

fun Display.isVisible(): Boolean {
    return this == Display.VISIBLE
}
fun Display.isHidden(): Boolean {
    return this == Display.HIDDEN
}
