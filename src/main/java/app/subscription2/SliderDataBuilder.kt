/*
 * Builds the display model for a three-slot plan slider. It copies and sorts the plans, places up
 * to three of them into left, center and right slots, and picks the slot the slider starts on. It
 * then asks the subclass, through createPlanWording, for each slot's title and subtitle.
 * buildSliderData gives a visible model, and buildHiddenSliderData gives one with every part
 * hidden and every text empty.
 */
package app.subscription2

import app.account.CardSorter
import app.locale.Locale2
import app.model.Plan
import app.subscription2.SubscriptionPostPagePlanPanelSliderDataUI.SliderPosition
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf

abstract class SliderDataBuilder {

    /**
     * Maps a slot to a plan by list size. With three or more plans, left, center and right take
     * indexes 0 to 2, and any plan after the third is ignored. With two plans, left and right are
     * filled and center stays empty. With one plan, only the center is filled. An empty list gives
     * null for every slot. For example, with [A, B], CENTER gives null and RIGHT gives B.
     */
    private fun selectPlan(plansList: List<Plan>, selectedPosition: SliderPosition): Plan? {
        return if (plansList.size > 2){
            when(selectedPosition){
                SliderPosition.LEFT -> plansList[0]
                SliderPosition.CENTER -> plansList[1]
                SliderPosition.RIGHT -> plansList[2]
            }

        } else if (plansList.size > 1){
            when(selectedPosition){
                SliderPosition.LEFT -> plansList[0]
                SliderPosition.CENTER -> null
                SliderPosition.RIGHT -> plansList[1]
            }
        } else if (plansList.isNotEmpty()){
            when(selectedPosition){
                SliderPosition.LEFT -> null
                SliderPosition.CENTER -> plansList[0]
                SliderPosition.RIGHT -> null
            }
        } else {
            null
        }
    }


    /**
     * Pair of texts for one slot; equals and hashCode use both strings, so two wordings with the
     * same texts are equal.
     */
    class TitleSubtitleWording(val titleText: String, val subtitleText: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitleSubtitleWording) return false

            if (titleText != other.titleText) return false
            if (subtitleText != other.subtitleText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = titleText.hashCode()
            result = 31 * result + subtitleText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(titleText=$titleText, subtitleText=$subtitleText)"
        }
    }

    /**
     * Called once for every slot, empty ones included, so implementations must accept a null plan;
     * the currency is the plan's own, or "EUR" when the slot is empty.
     */
    abstract fun createPlanWording(plan: Plan?, currency: String, locale: Locale2): TitleSubtitleWording

    fun buildSliderData(
        plansList: List<Plan>,
        selectedPlan: Plan?,
        locale: Locale2): SubscriptionPostPagePlanPanelSliderDataUI
    {
        // The sort works on a copy, so the caller's list keeps its order; which plan lands in
        // which slot depends on the order CardSorter produces.
        val cardList = mutableListOf<Plan>()
        cardList.addAll(plansList)
        CardSorter.sortCards(cardList)

        // Every branch below overwrites this value.
        var initPosition = SliderPosition.LEFT
        val planLeft = selectPlan(cardList, SliderPosition.LEFT)
        val planCenter = selectPlan(cardList, SliderPosition.CENTER)
        val planRight = selectPlan(cardList, SliderPosition.RIGHT)

        // A selectedPlan matching the left or right slot (compared with ==) wins, and a null
        // selectedPlan never matches because the slot must hold a plan. Otherwise the slider
        // starts on the center if it is filled, else on the left, else on the center for an empty
        // list. For example, with two plans and no match, center is null and left is set, so the
        // start is LEFT.
        if (selectedPlan == planLeft && planLeft != null) {
            initPosition = SliderPosition.LEFT
        } else if (selectedPlan == planRight && planRight != null) {
            initPosition = SliderPosition.RIGHT
        } else if (planCenter != null) {
            initPosition = SliderPosition.CENTER
        } else if (planLeft != null) {
            initPosition = SliderPosition.LEFT
        } else {
            initPosition = SliderPosition.CENTER
        }

        // Empty slots get "EUR" so that the wording call always receives a currency.
        val leftCurrency = planLeft?.currency ?: "EUR"
        val centerCurrency = planCenter?.currency ?: "EUR"
        val rightCurrency = planRight?.currency ?: "EUR"
        val wordingLeft = createPlanWording(planLeft,leftCurrency, locale)
        val wordingCenter = createPlanWording(planCenter,centerCurrency, locale)
        val wordingRight = createPlanWording(planRight,rightCurrency, locale)


        // A slot's title and subtitle are shown only when the slot holds a plan, and the center
        // point follows the center slot; texts produced for empty slots are still stored.
        return SubscriptionPostPagePlanPanelSliderDataUI(
            layoutDisplay = Display.VISIBLE,
            sliderInitPosition = initPosition,

            planLeft = planLeft,
            planLeftTitleDisplay = visibilityOf(planLeft != null),
            planLeftTitleText = wordingLeft.titleText,
            planLeftSubtitleDisplay = visibilityOf(planLeft != null),
            planLeftSubtitleText = wordingLeft.subtitleText,
            planCenter = planCenter,
            planCenterTitleDisplay = visibilityOf(planCenter != null),
            planCenterTitleText = wordingCenter.titleText,
            planCenterSubtitleDisplay = visibilityOf(planCenter != null),
            planCenterSubtitleText = wordingCenter.subtitleText,
            planRight = planRight,
            planRightTitleDisplay = visibilityOf(planRight != null),
            planRightTitleText = wordingRight.titleText,
            planRightSubtitleDisplay = visibilityOf(planRight != null),
            planRightSubtitleText = wordingRight.subtitleText,
            centerPointDisplay = visibilityOf(planCenter != null)
        )
    }

    /**
     * Layout and all slot parts are hidden, there are no plans, every text is empty, and the start
     * position is CENTER.
     */
    fun buildHiddenSliderData():SubscriptionPostPagePlanPanelSliderDataUI {
        return SubscriptionPostPagePlanPanelSliderDataUI(
            layoutDisplay = Display.HIDDEN,
            sliderInitPosition = SliderPosition.CENTER,

            planLeft = null,
            planLeftTitleDisplay = Display.HIDDEN,
            planLeftTitleText = "",
            planLeftSubtitleDisplay = Display.HIDDEN,
            planLeftSubtitleText = "",
            planCenter = null,
            planCenterTitleDisplay = Display.HIDDEN,
            planCenterTitleText = "",
            planCenterSubtitleDisplay = Display.HIDDEN,
            planCenterSubtitleText = "",
            planRight = null,
            planRightTitleDisplay = Display.HIDDEN,
            planRightTitleText = "",
            planRightSubtitleDisplay = Display.HIDDEN,
            planRightSubtitleText = "",
            centerPointDisplay = Display.HIDDEN
        )
    }
}
