package app.help

import app.dialog7.DialogAction
import com.braredor.kmm.client.remote.RemoteLinks
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class UrlHeader(
    private val urlSettingsConfig: RemoteLinks
) {

    abstract fun getText(): String

    /**
     * Always visible. A tap opens the terms (CGU) URL from the remote links, whatever text the subclass
     * supplies.
     */
    fun createHeader(): SettingsItem.CGU {
        return SettingsItem.CGU(
            subItemDisplay = Display.VISIBLE,
            subItemText = getText(),
            subItemRoad = DialogAction.OpenExternalUrl(urlSettingsConfig.termsUrl)
        )
    }
}
