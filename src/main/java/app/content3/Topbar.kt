package app.content3

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

/**
 * Private constructor fields still count in equals, hashCode and toString.
 */
data class Topbar(
        private val titleText: String,
        private val icon: Icon
) : PageDescriptor() {

    override fun getState(): Icon {
        return icon
    }

    override fun getTitle(): String {
        return titleText
    }
}
