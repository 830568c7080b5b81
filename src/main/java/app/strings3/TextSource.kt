package app.strings3

import com.braredor.kmm.ui.Icon
import com.braredor.ui.community.scan.scan.Topbar

/**
 * The title of the community scan screen; the bar built from it finishes the screen from its back
 * icon.
 */
abstract class TextSource {

  abstract fun text(): String

  fun buildTopbar(): Topbar = Topbar(titleText = text(), icon = Icon.IC_BACK)
}
