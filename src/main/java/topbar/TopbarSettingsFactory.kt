package topbar

import com.braredor.kmm.feature.settings.Topbar
import com.braredor.kmm.ui.Icon

/** The settings tab's top bar: its title, and no navigation icon (it is a tab). */
abstract class TopbarSettingsFactory {
    abstract fun getTitle(): String

    fun createTopbarSettings(): Topbar = Topbar(getTitle(), Icon.NONE)
}
