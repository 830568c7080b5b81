package app.text

import com.braredor.kmm.feature.kyc.post.TopbarItem
import com.braredor.kmm.ui.Icon

/**
 * The title of the KYC post screen; the bar built from it closes the screen from its first page.
 */
abstract class TextProvider {

    abstract fun text(): String

    fun createTopbar(): TopbarItem = TopbarItem(titleText = text(), icon = Icon.IC_CLOSE)
}
