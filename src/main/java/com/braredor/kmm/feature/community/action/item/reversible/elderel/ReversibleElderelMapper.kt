/*
 * Turns a community action and the add and remove request statuses into the display state of the
 * reversible elderel item. map turns a null action, or one that toGodchildAction maps to null,
 * into an all-hidden item with empty texts. Otherwise it takes layout visibility from the elderel
 * action, and a loading status on either request hides and disables both buttons in favour of the
 * progress indicator. Subclasses supply only the two labels, which map fetches on every call that
 * gets past the hidden cases.
 */
package com.braredor.kmm.feature.community.action.item.reversible.elderel

import app.account.ElderelAction
import account.toGodchildAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import app.model.CommunityAction

abstract class ReversibleElderelMapper {
    fun map(
        action: CommunityAction?,
        addStatus: UIStatus?,
        removeStatus: UIStatus?,
    ): CommunityActionItemReversibleElderelDataUI {
        if (action == null) {
            return createHiddenItem()
        }
        // An action with no elderel counterpart hides the item just like a null action.
        val elderelAction = action.toGodchildAction() ?: return createHiddenItem()

        val layoutDisplay =
            when (elderelAction) {
                // Only the layout is hidden here; the other fields are still computed, so with a
                // loading status the progress field is VISIBLE even though the layout is HIDDEN.
                ElderelAction.Null -> Display.HIDDEN
                else -> Display.VISIBLE
            }

        // While either request is running, only the progress indicator is shown
        val isLoading = addStatus == UIStatus.LOADING || removeStatus == UIStatus.LOADING

        // Fetched even when the add button ends up hidden, so getAddLabel runs on every non-hidden
        // map call.
        val addText = getAddLabel()
        // Each button is shown and enabled only for its matching action, and never while loading.
        // For example, Elderel with removeStatus LOADING gives a visible progress indicator and
        // both texts hidden and disabled.
        val addTextDisplay =
            when {
                isLoading -> Display.HIDDEN
                elderelAction is ElderelAction.Add -> Display.VISIBLE
                else -> Display.HIDDEN
            }

        val removeText = getRemoveLabel()
        val progressDisplay =
            when {
                // Depends only on isLoading, not on the action; for example, Add with addStatus
                // LOADING gives progress VISIBLE and the add text HIDDEN and disabled.
                isLoading -> Display.VISIBLE
                else -> Display.HIDDEN
            }
        val removeTextDisplay =
            when {
                isLoading -> Display.HIDDEN
                elderelAction is ElderelAction.Elderel -> Display.VISIBLE
                else -> Display.HIDDEN
            }

        val isAddTextEnabled =
            when {
                isLoading -> false
                elderelAction == ElderelAction.Add -> true
                else -> false
            }
        val isRemoveTextEnabled =
            when {
                isLoading -> false
                elderelAction == ElderelAction.Elderel -> true
                else -> false
            }

        return CommunityActionItemReversibleElderelDataUI(
            layoutDisplay = layoutDisplay,
            addText = addText,
            addTextDisplay = addTextDisplay,
            isAddTextEnabled = isAddTextEnabled,
            progressDisplay = progressDisplay,
            removeText = removeText,
            removeTextDisplay = removeTextDisplay,
            isRemoveTextEnabled = isRemoveTextEnabled,
        )
    }

    /**
     * Uses empty texts instead of calling getAddLabel and getRemoveLabel, so no label lookup
     * happens for a hidden item.
     */
    private fun createHiddenItem(): CommunityActionItemReversibleElderelDataUI {
        return CommunityActionItemReversibleElderelDataUI(
            layoutDisplay = Display.HIDDEN,
            addText = "",
            addTextDisplay = Display.HIDDEN,
            isAddTextEnabled = false,
            progressDisplay = Display.HIDDEN,
            removeText = "",
            removeTextDisplay = Display.HIDDEN,
            isRemoveTextEnabled = false,
        )
    }

    /**
     * Called once per map call that reaches the visible path, before the display values are
     * chosen.
     */
    abstract fun getAddLabel(): String

    abstract fun getRemoveLabel(): String
}
