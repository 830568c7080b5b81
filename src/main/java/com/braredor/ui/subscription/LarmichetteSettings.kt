package com.braredor.ui.subscription

import com.braredor.ui.DebugPreferences

/** The debug switch that shows the larmichette (subscription) prompts. */
object LarmichetteSettings {
    fun isEnabled(): Boolean = DebugPreferences.isEnabled("larmichette_visible")

    fun setEnabled(enabled: Boolean) = DebugPreferences.setEnabled("larmichette_visible", enabled)
}
