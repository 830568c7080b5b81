/*
 * Builds a visible contact settings item from a title given by a subclass and the mail factory's
 * banner info.
 */
package settings.support

import app.session.SessionInfoFactory
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class SettingsItemFactory(
    private val mailFactory: SessionInfoFactory
) {

    abstract fun getTitle(): String

    /**
     * getTitle runs before createBannerInfo, and the banner info becomes the item's road.
     */
    fun buildItem() : SettingsItem.Contact =
        Pair(getTitle(), mailFactory.createBannerInfo())
            .let { (title, mail) ->
                SettingsItem.Contact(subItemDisplay = Display.VISIBLE,
                    subItemText = title,
                    subItemRoad = mail
                )
            }

}
