package app.settings.item

import app.dialog7.DialogAction
import com.braredor.kmm.client.remote.RemoteLinks
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display

abstract class SettingsItemBuilder(
    private val urlSettingsConfig: RemoteLinks,
) {
    /**
     * The item is always visible and opens the help (FAQ) URL externally. Only the title varies by
     * platform.
     */
    fun buildItem(): SettingsItem.FAQ =
        SettingsItem.FAQ(
            subItemDisplay = Display.VISIBLE,
            subItemText = buildTitle(),
            subItemRoad =
                DialogAction.OpenExternalUrl(
                    url = urlSettingsConfig.helpUrl,
                ),
        )

    abstract fun buildTitle(): String
}
