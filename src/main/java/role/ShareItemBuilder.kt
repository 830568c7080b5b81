package role

import android.content.Context
import app.dialog7.DialogAction
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display
import resources.R

/**
 * The settings row that invites friends (the theme card's share row); always shown. Subclasses
 * supply its label.
 */
abstract class ShareItemBuilder {
    abstract fun getLabel(): String

    fun buildItem(): SettingsItem.Share = SettingsItem.Share(Display.VISIBLE, getLabel(), DialogAction.SocialRole.Friends)
}

class ContextShareItemBuilder(private val appContext: Context) : ShareItemBuilder() {
    override fun getLabel(): String = appContext.getString(R.string.settings_share_label)
}
