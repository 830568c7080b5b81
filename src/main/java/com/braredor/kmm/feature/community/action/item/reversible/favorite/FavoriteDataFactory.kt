/*
 * Maps a community action and the statuses of the add and remove requests to the favorite item's
 * display state. Subclasses supply only the two label texts, while buildData decides visibility
 * and enabled flags and falls back to an all-hidden state.
 */
package com.braredor.kmm.feature.community.action.item.reversible.favorite

import app.account.ListAction
import account.ListActionResolver
import app.model.CommunityAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus

abstract class FavoriteDataFactory {

    abstract val addText: String
    abstract val removeText: String

    /**
     * Everything hidden, texts empty and both labels disabled.
     */
    private fun hiddenData(): CommunityActionItemReversibleFavoriteDataUI =
        CommunityActionItemReversibleFavoriteDataUI(
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            false,
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            false
        )

    fun buildData(
        action: CommunityAction?,
        addStatus: UIStatus?,
        removeStatus: UIStatus?,
    ): CommunityActionItemReversibleFavoriteDataUI {
        // A null action, or one for which the resolver finds no list action, ends at the hidden
        // state below.
        if (action != null) {
            val listAction = ListActionResolver.findListAction(action)
            if (listAction != null) {
                val layoutDisplay = when {
                    // ListAction.Null hides the layout, while the remaining fields are still
                    // computed.
                    listAction == ListAction.Null -> Display.HIDDEN
                    else -> Display.VISIBLE
                }
                // While either request is running, only the progress indicator is shown.
                val loading = addStatus == UIStatus.LOADING || removeStatus == UIStatus.LOADING
                val addText = this.addText
                val addTextDisplay = when {
                    loading -> Display.HIDDEN
                    listAction is ListAction.Add -> Display.VISIBLE
                    else -> Display.HIDDEN
                }
                val removeText = this.removeText
                val removeTextDisplay = when {
                    loading -> Display.HIDDEN
                    listAction is ListAction.Favorite -> Display.VISIBLE
                    else -> Display.HIDDEN
                }
                val progressDisplay = when {
                    loading -> Display.VISIBLE
                    else -> Display.HIDDEN
                }
                // For example, with ListAction.Add and addStatus LOADING, the add label is hidden
                // and disabled and only progress shows; with ListAction.Favorite and no loading
                // status, the remove label is shown and enabled.
                val enableAddOnUi = !loading && listAction == ListAction.Add
                val enableRemoveOnUi = !loading && listAction == ListAction.Favorite

                return CommunityActionItemReversibleFavoriteDataUI(
                    layoutDisplay,
                    addText,
                    addTextDisplay,
                    enableAddOnUi,
                    progressDisplay,
                    removeText,
                    removeTextDisplay,
                    enableRemoveOnUi
                )
            }
        }
        return hiddenData()
    }
}
