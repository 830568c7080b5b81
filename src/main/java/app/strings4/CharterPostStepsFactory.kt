/*
 * Builds the ordered page list for the charter post screen: an intro page, eight numbered pages
 * and a sign page, all filled from one Wording. Subclasses supply that Wording through
 * stepWording, which is told whether the current charter is signed, so the texts can differ once
 * it is. Whether a charter exists decides which pages appear and in what order. The sign button's
 * look follows the UIStatus passed in. The companion's StepWording lets a text provider pass each
 * page's strings in its own order and rearranges them into Wording.
 */
package app.strings4

import app.model.Charter
import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.kmm.ui.ButtonState.LoadingButtonState
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.ButtonState.SuccessButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

// A simple factory that builds and returns a basic state.
// Subclasses provide the localized wording.

abstract class CharterPostStepsFactory {

    // public method that outputs the Charter steps state for the UI
    fun buildSteps(currentCharter: Charter?, signButtonState: UIStatus?): CharterPostState.Content {

        // True only when a charter exists and its isSigned is exactly true; a null charter or a
        // null or false isSigned both give false.
        val isSigned = currentCharter?.isSigned == true

        // stepWording is called once per build, and every page below reads from this single
        // instance, so all pages share the same signed or unsigned texts.
        val wording = stepWording(isSigned)

        // Eight numbered pages, 1 to 8; pageId and numberText must stay in step, and each page
        // reads its own numberN fields from Wording.
        val steps = listOf(
            CharterPostState.Page.Number(
                pageId = 1,
                numberText = "1",
                titleText = wording.number1TitleText,
                subtitleText = wording.number1SubtitleText,
                nextButton = NormalButtonState(wording.number1Button)
            ),
            CharterPostState.Page.Number(
                pageId = 2,
                numberText = "2",
                titleText = wording.number2TitleText,
                subtitleText = wording.number2SubtitleText,
                nextButton = NormalButtonState(wording.number2Button)
            ),
            CharterPostState.Page.Number(
                pageId = 3,
                numberText = "3",
                titleText = wording.number3TitleText,
                subtitleText = wording.number3SubtitleText,
                nextButton = NormalButtonState(wording.number3Button)
            ),
            CharterPostState.Page.Number(
                pageId = 4,
                numberText = "4",
                titleText = wording.number4TitleText,
                subtitleText = wording.number4SubtitleText,
                nextButton = NormalButtonState(wording.number4Button)
            ),
            CharterPostState.Page.Number(
                pageId = 5,
                numberText = "5",
                titleText = wording.number5TitleText,
                subtitleText = wording.number5SubtitleText,
                nextButton = NormalButtonState(wording.number5Button)
            ),
            CharterPostState.Page.Number(
                pageId = 6,
                numberText = "6",
                titleText = wording.number6TitleText,
                subtitleText = wording.number6SubtitleText,
                nextButton = NormalButtonState(wording.number6Button)
            ),
            CharterPostState.Page.Number(
                pageId = 7,
                numberText = "7",
                titleText = wording.number7TitleText,
                subtitleText = wording.number7SubtitleText,
                nextButton = NormalButtonState(wording.number7Button)
            ),
            CharterPostState.Page.Number(
                pageId = 8,
                numberText = "8",
                titleText = wording.number8TitleText,
                subtitleText = wording.number8SubtitleText,
                nextButton = NormalButtonState(wording.number8Button)
            ))

        // Wrapped in a one-element list so it can be joined with the other page lists by + when
        // the final order is chosen.
        val intro = listOf(
            CharterPostState.Page.Intro(
                titleText = wording.introTitleText,
                subtitleText = wording.introSubtitleText,
                startButton = NormalButtonState(wording.introButton),
            ))

        // Built on every call, but it only reaches the result when currentCharter is null. With a
        // charter present this list, including its button state, is dropped.
        val sign = listOf(
            CharterPostState.Page.Sign(
                titleText = wording.signTitleText,
                subtitleText = wording.signSubtitleText,
                signButton = when (signButtonState) {
                    // Both of these statuses show the tick icon in place of the sign text.
                    UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> SuccessButtonState(Icon.IC_TICK)
                    // The loading state takes no text, so the sign wording is not shown while
                    // loading.
                    UIStatus.LOADING -> LoadingButtonState
                    // An error or a missing status shows the plain sign text, the same as the
                    // initial button. The when has no else branch, so it compiles only while these
                    // branches cover every UIStatus value; a new UIStatus value needs a branch
                    // here.
                    UIStatus.ERROR, null -> NormalButtonState(wording.signButton)
                }
            ))

        // Without a charter the pages run intro, steps, sign; otherwise steps then intro
        val states = if (currentCharter == null) intro + steps + sign else steps + intro

        // With a null charter the content holds 1 + 8 + 1 = 10 pages starting with the intro. With
        // a charter it holds 8 + 1 = 9 pages, the numbered ones first, and no sign page.
        return CharterPostState.Content(states)
    }


    // method that outputs the dynamic wording
    abstract fun stepWording(signed: Boolean): Wording

    /**
     * Thirty strings, grouped in threes per page in page order: intro, pages 1 to 8, then sign,
     * each as title, subtitle, button. StepWording fills this class by position, and every field
     * is a String. Reordering or inserting fields would therefore still compile but shift texts
     * onto the wrong pages.
     */
    data class Wording(
        val introTitleText: String,
        val introSubtitleText: String,
        val introButton: String,
        val number1TitleText: String,
        val number1SubtitleText: String,
        val number1Button: String,
        val number2TitleText: String,
        val number2SubtitleText: String,
        val number2Button: String,
        val number3TitleText: String,
        val number3SubtitleText: String,
        val number3Button: String,
        val number4TitleText: String,
        val number4SubtitleText: String,
        val number4Button: String,
        val number5TitleText: String,
        val number5SubtitleText: String,
        val number5Button: String,
        val number6TitleText: String,
        val number6SubtitleText: String,
        val number6Button: String,
        val number7TitleText: String,
        val number7SubtitleText: String,
        val number7Button: String,
        val number8TitleText: String,
        val number8SubtitleText: String,
        val number8Button: String,
        val signTitleText: String,
        val signSubtitleText: String,
        val signButton: String,
    )

    /**
     * StepWording receives each page's triple as title, button, subtitle and swaps the last two
     * when it passes them to Wording by position. For example, parentFirst becomes introButton and
     * parentSub becomes introSubtitleText. In the last group, approxHours goes to signTitleText,
     * currency to signSubtitleText and approxChildren to signButton. The parameter names do not
     * follow the page names, so only their position decides where each text lands.
     */
    companion object {
        /**
         * The resource provider's form: the ten pages' texts (intro, pages 1 to 8, sign) in page
         * order, each page as its title, its button and its subtitle.
         */
        @Suppress("FunctionName", "LongParameterList")
        fun StepWording(
            parentLast: String, parentFirst: String, parentSub: String,
            childrenLast: String, childrenFirst: String, childrenSub: String,
            longitude: String, latitude: String, latLongSub: String,
            city: String, postalCode: String, postalCodeSub: String,
            street: String, streetNum: String, streetSub: String,
            locationSpecific: String, appt: String, apptSub: String,
            panelSpecific: String, tabs: String, tabsSub: String,
            code: String, building: String, buildingSub: String,
            notesSpecific: String, userNotes: String, userNotesSub: String,
            approxHours: String, approxChildren: String, currency: String,
        ) = Wording(
            parentLast, parentSub, parentFirst,
            childrenLast, childrenSub, childrenFirst,
            longitude, latLongSub, latitude,
            city, postalCodeSub, postalCode,
            street, streetSub, streetNum,
            locationSpecific, apptSub, appt,
            panelSpecific, tabsSub, tabs,
            code, buildingSub, building,
            notesSpecific, userNotesSub, userNotes,
            approxHours, currency, approxChildren,
        )
    }
}
