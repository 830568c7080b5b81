package com.braredor.kmm.ui

/**
 * Subclasses supply the text through the abstract label.
 */
abstract class PageLabel {
    abstract val label: String
}
