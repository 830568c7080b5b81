package app.text2

import com.braredor.kmm.ui.Icon
import com.braredor.ui.permission.TopbarData

/** The notification permission screen's top bar: the label text with a close icon. */
abstract class ReviewCacheStore {
    abstract val label: String

    fun topbar(): TopbarData = TopbarData(label, Icon.IC_CLOSE)
}
