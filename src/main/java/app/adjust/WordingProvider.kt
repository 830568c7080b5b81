/*
 * Maps the wording a subclass supplies into a home adjust item whose action always opens the
 * filter dialog.
 */
package app.adjust

import app.dialog7.DialogAction
import com.braredor.kmm.feature.home.sybebex.HomeItem

abstract class WordingProvider {

    abstract val wording: Wording

    data class Wording(
        val adjustText: String,
        val adjustUnderlineText: String
    )

    /**
     * Reads wording once and copies both texts into the item.
     */
    fun toWording() = wording.let {
        HomeItem.AdjustItem(
            adjustText = it.adjustText,
            adjustUnderlineText = it.adjustUnderlineText,
            adjustRoad = DialogAction.Filter
        )
    }
}
