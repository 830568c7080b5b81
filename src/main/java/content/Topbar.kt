package content

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

/**
 * Adapts a title string and an icon into a PageDescriptor, exposing them as its title and state.
 */
data class Topbar(
    private val titleText: String,
    private val icon: Icon,
) : PageDescriptor() {

    override val title: String
        get() = titleText
    override val state: Icon
        get() = icon
}
