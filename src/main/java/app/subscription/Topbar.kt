/*
 * Top bar data whose title text and icon back the page descriptor's title and state.
 */
package app.subscription

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val icon: Icon,
) : PageDescriptor() {
    override val state: Icon = icon
    override val title: String = titleText
}
