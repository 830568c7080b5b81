/*
 * Lays out the thanks page as a full-screen padded column: an 80dp image at the top, the page
 * header centred in the space that remains, and a full-width filled button at the bottom. The
 * layout matches the rate-more page apart from the image, and it also hands every tap to
 * onClickNext without keeping any state.
 */
package com.braredor.feature.review.post.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.review.post.ReviewPostPage.RateThanksPage
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme

import resources.DrawableRes

@Composable
internal fun ReviewPostPageRateThanksComposable(
    thanksDataUI: RateThanksPage,
    onClickNext: () -> Unit,
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has a fixed size and an empty contentDescription, so accessibility services
        // read no label for it.
        Image(
            modifier = Modifier.size(80.dp),
            painter = painterResource(DrawableRes.thanksImage),
            contentDescription = "",
        )

        // The two spacers have equal weights, so they share the height left after the image, text
        // and button, which puts the header halfway between the image and the button.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = thanksDataUI.headerText,
            color = colors.onBackgroundColor,
            textAlign = TextAlign.Center,
            style = typography.subHeaderSemiBold,
        )

        Spacer(modifier = Modifier.weight(1f))

        // The label comes from thanksDataUI.nextButtonText, and the caller decides what the tap
        // does.
        BBSButton(
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState.NormalButtonState(thanksDataUI.nextButtonText),
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            onClick = onClickNext,
        )
    }
}
