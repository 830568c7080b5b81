package com.braredor.kmm.ui

/**
 * Only VISIBLE or HIDDEN comes out of this function.
 */
fun visibilityOf(visible: Boolean): Display {
    return if (visible) Display.VISIBLE else Display.HIDDEN
}

@JvmName("toVisibility")
fun Boolean.visibilityOf(): Display = visibilityOf(this)

val Boolean.visibilityOf: Display
    get() = visibilityOf(this)

@JvmName("isVisibleDisplay")
fun isVisible(display: Display): Boolean = display.isVisible()

fun Display.isVisible(): Boolean {
    return this == Display.VISIBLE
}

@get:JvmName("isVisibleValue")
val Display.isVisible: Boolean
    get() = isVisible()
fun Display.isHidden(): Boolean {
    return this == Display.HIDDEN
}

@JvmName("isVisibleOf")
fun isVisible(display: Display): Boolean = display.isVisible()
