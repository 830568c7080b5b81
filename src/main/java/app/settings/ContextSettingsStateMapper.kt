/*
 * Supplies the settings subscription label from Android string resources via the Context.
 */
package app.settings

import android.content.Context
import res.R

class ContextSettingsStateMapper(private val appContext: Context) : SettingsStateMapper() {
    override val label: String
        get() = appContext.getString(R.string.SETTINGS_MY_SUBSCRIPTION)
}
