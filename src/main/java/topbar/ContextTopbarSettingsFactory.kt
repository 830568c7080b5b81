package topbar

import android.content.Context
import com.braredor.R

/** The settings tab's top bar, titled as the tab; the title is read from resources on every access. */
class ContextTopbarSettingsFactory(private val appContext: Context) : TopbarSettingsFactory() {
    override fun getTitle(): String = appContext.getString(R.string.settings_tab_title)
}
