package ui.screen

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val icon: Icon
) : PageDescriptor() {
    /**
     * Exposes the constructor values through the PageDescriptor contract.
     */
    override val title: String get() = titleText
    override val state: Icon get() = icon
}
