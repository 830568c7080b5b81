package com.braredor.kmm.ui

abstract class PageDescriptor {
    /**
     * Icon.NONE unless a subclass gives its own.
     */
    open val state: Icon = Icon.NONE

    abstract val title: String
}
