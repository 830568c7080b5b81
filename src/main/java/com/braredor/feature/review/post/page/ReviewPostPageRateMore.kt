/*
 * Lays out the rate-more page as a full-screen column with 32dp padding. The page's header text
 * sits centred between two flexible spacers, and a full-width filled button at the bottom shows
 * the page's button text. Taps go straight to onClickNext, and the composable keeps no state of
 * its own.
 */
package com.braredor.feature.review.post.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.review.post.ReviewPostPage.RateMorePage
import com.braredor.kmm.ui.ButtonState
import com.braredor.ui.compose.BBSButton
import com.braredor.ui.compose.BBSButtonDefaults
import com.braredor.ui.theme.BBSTheme

@Composable
internal fun ReviewPostPageRateMoreComposable(
    moreDataUI: RateMorePage,
    onClickNext: () -> Unit,
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one below both have weight 1f, so the height left over is split
        // evenly and the header lands midway between the top padding and the button.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = moreDataUI.headerText,
            color = colors.onBackgroundColor,
            textAlign = TextAlign.Center,
            style = typography.subHeaderSemiBold,
        )

        Spacer(modifier = Modifier.weight(1f))

        // The button state is rebuilt from nextButtonText on each recomposition, so new text in
        // RateMorePage shows at once.
        BBSButton(
            modifier = Modifier.fillMaxWidth(),
            state = ButtonState.NormalButtonState(moreDataUI.nextButtonText),
            colors = BBSButtonDefaults.activeFilledButtonColors(),
            onClick = onClickNext,
        )
    }
}
