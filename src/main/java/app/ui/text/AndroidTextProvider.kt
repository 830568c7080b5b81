package app.ui.text

import android.content.Context
import app.resources.R

class AndroidTextProvider(private val appContext: Context) : SettingsRowBuilder() {
    /**
     * The getter reads the resource on every access instead of caching it.
     */
    override val label: String
        get() = appContext.getString(R.string.settings_row_label)
}
