package ui.screen

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class TopbarData(
    val titleText: String,
    val actionIcon: Icon
) : PageDescriptor() {
    /** The name the stuck update top bar reads the icon by. */
    val icon: Icon get() = actionIcon

    /**
     * Exposes the constructor values through the PageDescriptor contract.
     */
    override val title: String get() = titleText
    override val state: Icon get() = icon
}
