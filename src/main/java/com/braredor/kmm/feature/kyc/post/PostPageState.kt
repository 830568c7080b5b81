/*
 * Models the two states a page can take: an intro page with a start button, and a verify page with
 * header texts, an illustration state, three titled sections and verify button settings. Each
 * state reports its own fixed subtitle string through SubtitleProvider.
 */
package com.braredor.kmm.feature.kyc.post

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction
import ui.text.SubtitleProvider

sealed class PostPageState : SubtitleProvider {
    data class IntroPage(
        val titleText: String,
        val subtitleText: String,
        val startButton: ButtonState.NormalButtonState,
    ) : PostPageState() {
        /**
         * The getter returns a constant, so two IntroPage values with different texts still report
         * the same subtitle.
         */
        override val subtitle: String get() = "kyc_post_page_intro"
    }

    data class VerifyPage(
        val headerTitleText: String,
        val headerSubtitleText: String,
        val headerErrorText: String?,
        val headerErrorDisplay: Display?,
        val illuState: VerifyIlluState,
        val nameTitleText: String,
        val nameSubtitleText: String,
        val birthdayTitleText: String,
        val birthdaySubtitleText: String,
        val addressTitleText: String,
        val addressSubtitleText: String,
        val verifyButtonState: ButtonState?,
        val verifyButtonRoad: DialogAction?,
        val verifyButtonEnable: Boolean,
    ) : PostPageState() {
        override val subtitle: String get() = "kyc_post_page_verify"

        /**
         * The four cases are singleton objects, so a when over VerifyIlluState must handle all
         * four to be exhaustive.
         */
        sealed class VerifyIlluState {
            data object NoneState : VerifyIlluState()
            data object PendingState : VerifyIlluState()
            data object ValidState : VerifyIlluState()
            data object ErrorState : VerifyIlluState()
        }
    }
}
