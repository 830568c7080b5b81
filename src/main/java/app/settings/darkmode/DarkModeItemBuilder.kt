/*
 * Builds the theme settings row: createItem takes the label from the subclass's getLabel and wraps
 * it, with the given mode, in a SettingsItem.Theme whose sub-item is always visible.
 */
package app.settings.darkmode

import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.DarkMode
import com.braredor.kmm.ui.Display

abstract class DarkModeItemBuilder {

    fun createItem(
        darkMode: DarkMode
    ): SettingsItem.Theme {
        val label = getLabel(darkMode)
        return SettingsItem.Theme(
            subItemDisplay = Display.VISIBLE,
            subItemText = label,
            darkMode = darkMode
        )
    }

    abstract fun getLabel(darkMode: DarkMode): String
}
