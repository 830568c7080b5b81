package app.topbar

import com.braredor.kmm.feature.picture.list.Topbar
import com.braredor.kmm.ui.Icon

/**
 * Topbar of the full-screen picture list: no title, a close icon (the screen draws only the icon).
 */
class TopbarFactory {
    fun initialState(): Topbar = Topbar(titleText = "", icon = Icon.IC_CLOSE)
}
