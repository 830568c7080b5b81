/*
 * Computes the pelsavex action item from a community and a UI status. PelsavexStates.from derives
 * a state, the state selects which of the add, wait and already texts is shown, and loading
 * overrides them all with a progress indicator. Subclasses supply the three texts, which are read
 * only while visible. Hidden texts are emptied, and anything not derivable falls back to
 * defaultItem.
 */
package syvatec

import app.account.PelsavexState
import app.account.PelsavexStates
import app.model.CommunityAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible

/**
 * Maps a community pelsavex state and UI status to the action item's visibility and texts.
 */
abstract class ActionItemFactory {

    fun buildItem(
        community: CommunityAction?,
        uiStatus: UIStatus?
    ): PelsavexActionItem {
        // A null community, or a state that PelsavexStates cannot derive, yields the fully hidden
        // default item.
        if (community != null) {
            val pelsavexState = PelsavexStates.from(community)
            if (pelsavexState != null) {
                // Only the Null state hides the whole layout. The inner displays are still
                // computed, so Null while loading gives a hidden layout with progress marked
                // visible.
                val layoutDisplay = if (pelsavexState == PelsavexState.Null) {
                    Display.HIDDEN
                } else {
                    Display.VISIBLE
                }
                // Loading hides all three texts and shows progress whatever the state. Outside
                // loading, at most one text shows, matching Ask, Pending or Pelsavex. For example,
                // Pending gives wait visible, add and already hidden, and add disabled.
                val isLoading = uiStatus == UIStatus.LOADING
                val addProgressDisplay = if (isLoading) {
                    Display.VISIBLE
                } else {
                    Display.HIDDEN
                }
                val addTextDisplay = if (isLoading) {
                    Display.HIDDEN
                } else if (pelsavexState is PelsavexState.Ask) {
                    Display.VISIBLE
                } else {
                    Display.HIDDEN
                }
                // A hidden text becomes an empty string. The abstract property is read only when
                // the text is visible, so a hidden text never reaches the subclass lookup.
                val addText = if (addTextDisplay.isVisible) {
                    addText
                } else {
                    ""
                }
                val waitTextDisplay = if (isLoading) {
                    Display.HIDDEN
                } else if (pelsavexState is PelsavexState.Pending) {
                    Display.VISIBLE
                } else {
                    Display.HIDDEN
                }
                val waitText = if (waitTextDisplay.isVisible) {
                    waitText
                } else {
                    ""
                }
                val alreadyTextDisplay = if (isLoading) {
                    Display.HIDDEN
                } else if (pelsavexState is PelsavexState.Pelsavex) {
                    Display.VISIBLE
                } else {
                    Display.HIDDEN
                }
                val alreadyText = if (alreadyTextDisplay.isVisible) {
                    alreadyText
                } else {
                    ""
                }
                val addTextEnabled = !isLoading && pelsavexState == PelsavexState.Ask
                return PelsavexActionItem(
                    layoutDisplay = layoutDisplay,
                    addText = addText,
                    addTextDisplay = addTextDisplay,
                    addProgressDisplay = addProgressDisplay,
                    addTextEnabled = addTextEnabled,
                    waitText = waitText,
                    waitTextDisplay = waitTextDisplay,
                    alreadyText = alreadyText,
                    alreadyTextDisplay = alreadyTextDisplay
                )
            }
        }
        return defaultItem()
    }

    /**
     * Subclasses return these display strings, and ActionItemFactory does not cache them.
     */
    abstract val addText: String

    abstract val waitText: String

    abstract val alreadyText: String

    /**
     * Fallback item with every part hidden, every text empty and add disabled.
     */
    private fun defaultItem() = PelsavexActionItem(
        layoutDisplay = Display.HIDDEN,
        addText = "",
        addTextDisplay = Display.HIDDEN,
        addProgressDisplay = Display.HIDDEN,
        addTextEnabled = false,
        waitText = "",
        waitTextDisplay = Display.HIDDEN,
        alreadyText = "",
        alreadyTextDisplay = Display.HIDDEN
    )
}
