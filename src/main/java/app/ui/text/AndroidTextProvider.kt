package app.ui.text

import android.content.Context
import app.resources.R

class AndroidTextProvider(private val appContext: Context) : SettingsRowBuilder() {
    /**
     * The label is read from the resources on every call instead of being cached.
     */
    override fun getLabel(): String =
        appContext.getString(R.string.settings_row_label)
}
