/*
 * Wraps a title string and an icon Int as a ToolbarItem, returning both unchanged.
 */
package creditcard2

import com.braredor.util.toolbar.ToolbarItem

data class CreditCardGenerationToolbarDataUI(private val titleText: String, private val icon: Int) :
    ToolbarItem() {

    override fun getTitle(): String = titleText

    override fun getIconResId(): Int = icon

}
