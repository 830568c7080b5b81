package app.label2

import com.braredor.kmm.feature.channel.list.presentation.Topbar
import com.braredor.kmm.ui.Icon

/**
 * The bar of the parent chat list: its title and no navigation icon, as it is a tab.
 */
abstract class TitleBase {
    abstract val title: String

    fun create(): Topbar = Topbar(title, Icon.NONE)
}
