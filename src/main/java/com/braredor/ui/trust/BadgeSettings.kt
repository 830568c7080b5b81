package com.braredor.ui.trust

import com.braredor.ui.DebugPreferences

/** The debug switch that shows the trust badge update. */
object BadgeSettings {
    fun isEnabled(): Boolean = DebugPreferences.isEnabled("badge_update_visible")

    fun setEnabled(enabled: Boolean) = DebugPreferences.setEnabled("badge_update_visible", enabled)
}
