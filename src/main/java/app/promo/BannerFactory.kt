package app.promo

import app.favorite.TagPAFavoriteState
import com.braredor.kmm.ui.ButtonState

// A simple factory that builds and returns a basic state.
// Subclasses provide the localized wording.

abstract class BannerFactory {

    // public method that outputs the Banner state for the UI
    fun buildBanner(): TagPAFavoriteState {
        // wording() runs once per build, so the banner reflects the wording at call time;
        // closeText becomes the button label.
        val wording = wording()
        return TagPAFavoriteState(
            tagText = wording.tagText,
            subtitleText = wording.subtitleText,
            button = ButtonState.NormalButtonState(text = wording.closeText),
        )
    }

    // method that outputs the dynamic wording
    abstract fun wording(): Wording

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
