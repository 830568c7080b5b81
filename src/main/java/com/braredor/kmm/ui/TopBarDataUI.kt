package com.braredor.kmm.ui

/**
 * What a screen's top bar shows: its title and the icon of its leading button.
 */
abstract class TopBarDataUI {
    abstract fun getTopBarTitle(): String

    abstract fun getGroomToState(): Icon
}
