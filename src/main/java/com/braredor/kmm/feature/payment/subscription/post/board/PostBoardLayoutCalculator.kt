/*
 * Maps the pager's fractional scroll position to a board display state and a panel offset. With
 * layoutIsVisible true, the heights are walked in the order detailsHeight, panelHeight,
 * processingHeight. With false, detailsHeight is skipped, and with null the board is hidden at 0.
 */
package com.braredor.kmm.feature.payment.subscription.post.board

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageScrolled
import com.braredor.kmm.ui.visibilityOf

abstract class PostBoardLayoutCalculator {
    fun computeLayout(
        scroll: PageScrolled,
        layoutIsVisible: Boolean?,
        detailsHeight: Float,
        panelHeight: Float,
        processingHeight: Float
    ): SubscriptionPostBoardDataUI {
        // The page index plus the fraction scrolled toward the next page, e.g. position 1 with
        // offset 0.25 gives 1.25.
        val virtualPage = scroll.position + scroll.positionOffset
        val opacity =
            if (layoutIsVisible == true) {
                // The board shows only when every height blended in this range is non-zero.
                when {
                    virtualPage <= 0f -> (detailsHeight != 0f).visibilityOf()
                    virtualPage <= 1f -> (detailsHeight != 0f && panelHeight != 0f).visibilityOf()
                    virtualPage <= 2f -> (panelHeight != 0f && processingHeight != 0f).visibilityOf()
                    else -> (processingHeight != 0f).visibilityOf()
                }
            } else if (layoutIsVisible == false) {
                when {
                    virtualPage <= 0f -> (panelHeight != 0f).visibilityOf()
                    virtualPage <= 1f -> (panelHeight != 0f && processingHeight != 0f).visibilityOf()
                    else -> (processingHeight != 0f).visibilityOf()
                }
            } else {
                Display.HIDDEN
            }

        // Blend between neighbouring heights by the remaining part of the current page
        val panelPosition =
            if (layoutIsVisible == true) {
                when {
                    virtualPage <= 0f -> 1f * detailsHeight
                    // At virtualPage 0.25 the weight is 0.75, so detailsHeight 100 and panelHeight
                    // 200 give 100*0.75 + 0.25*200 = 125.
                    virtualPage <= 1f -> (1f - virtualPage).let { detailsHeight * it + (1 - it) * panelHeight }
                    virtualPage <= 2f -> (2f - virtualPage).let { panelHeight * it + (1 - it) * processingHeight }
                    else -> 1f * processingHeight
                }
            } else if (layoutIsVisible == false) {
                when {
                    virtualPage <= 0f -> 1f * panelHeight
                    virtualPage <= 1f -> (1f - virtualPage).let { panelHeight * it + (1 - it) * processingHeight }
                    else -> 1f * processingHeight
                }
            } else {
                0f
            }

        return SubscriptionPostBoardDataUI(opacity, panelPosition)
    }

    /**
     * Gives the same result as computeLayout with layoutIsVisible null.
     */
    fun hidden(): SubscriptionPostBoardDataUI {
        return SubscriptionPostBoardDataUI(Display.HIDDEN, 0f)
    }
}
