/*
 * Page descriptor whose title override returns the stored text and whose state override returns
 * the stored icon.
 */
package app.content3

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
        private val titleText: String,
        private val icon: Icon
) : PageDescriptor() {

    override val state: Icon get() {
        return icon
    }

    override val title: String get() {
        return titleText
    }
}
