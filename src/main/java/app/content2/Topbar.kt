/*
 * Page descriptor whose title and state come straight from the constructor's titleText and icon.
 */
package app.content2

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(val titleText:String, val icon:Icon) : PageDescriptor() {

    override val state: Icon get() = icon
    override val title: String get() = titleText
}
