package com.braredor.kmm.ui

/**
 * What a screen's top bar shows: its title and the icon of its leading button.
 */
abstract class TopBarDataUI : PageDescriptor() {
    abstract fun getTopBarTitle(): String

    abstract fun getGroomToState(): Icon

    // The page title and icon a toolbar binds (ToolbarHost2.bindTopbarData).
    override val title: String get() = getTopBarTitle()

    override val state: Icon get() = getGroomToState()
}
