/*
 * Renders a rate-the-app page in two steps: first a thumbs-down or thumbs-up choice, then a close
 * or confirm button that reports the outcome. One remembered SwipeDirection value starts at None
 * and the first pair of buttons sets it to Down or Up. That value selects the header text, the
 * pair of buttons shown, and whether ShootingStars is drawn. The second pair only calls the
 * callbacks and never writes the state again, so after a choice the page can be left only through
 * an exit event.
 */
package com.braredor.feature.review.post.page

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.feature.review.post.page.SwipeDirection.Down
import com.braredor.feature.review.post.page.SwipeDirection.None
import com.braredor.feature.review.post.page.SwipeDirection.Up
import com.braredor.kmm.feature.review.post.ReviewPostPage.RateAppPage
import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.BBSBullet
import com.braredor.ui.common.CommonIcons
import com.braredor.ui.review.post.ShootingStars
import com.braredor.ui.theme.BBSTheme
import app.dialog7.DialogAction

/**
 * Takes the page texts and thumbDownRoad from appDataUI and reports every outcome through the
 * three callbacks; it keeps no state beyond the local choice.
 */
@Composable
fun ReviewPostPageRateAppComposable(
    appDataUI: RateAppPage,
    onClickRoad: (DialogAction) -> Unit,
    onClickAppRater: () -> Unit,
    onClickResult: (ReviewPostViewModel.ExitEvent) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // Held with remember rather than rememberSaveable, so the choice survives recomposition
        // but resets to None if the composable leaves the composition.
        var thumbState: SwipeDirection by remember { mutableStateOf<SwipeDirection>(None) }
        // ShootingStars is emitted before the Column, so in the Box it is drawn underneath the
        // header and buttons, and only after a thumbs-up.
        if (thumbState is Up)
            ShootingStars()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For example, before any tap the subtitle is shown; tapping the rotated left button
            // switches it to titleBadText.
            val header = when (thumbState) {
                None -> appDataUI.subtitleText
                Down -> appDataUI.titleBadText
                Up -> appDataUI.titleGoodText
            }
            // The animation is keyed on the header string, so it runs only when the chosen text
            // actually differs from the previous one.
            AnimatedContent(
                targetState = header,
                label = "HeaderAnim",
                transitionSpec = {
                    ContentTransform(
                        fadeIn() + expandVertically(expandFrom = Alignment.Top),
                        fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                    )
                }
            ) { targetState ->
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                    text = targetState,
                    maxLines = 3,
                    minLines = 3,
                    style = BBSTheme.typography.titleSemiBold,
                    color = BBSTheme.colors.onBackgroundColor
                )
            }
            Spacer(modifier = Modifier.size(32.dp))

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                when (thumbState) {
                    // Both buttons use the thumbs-up icon; rotating the left one by 180 degrees
                    // makes it read as thumbs-down, and that button selects Down.
                    None -> {
                        //not
                        BBSBullet(
                            modifier = Modifier.animateContentSize().rotate(180f),
                            colors = CommonIcons.primaryBulletColors,
                            false,
                            icon = Icon.IC_THUMBS_UP,
                            onClick = {
                                thumbState = Down
                            }
                        )

                        Spacer(modifier = Modifier.size(32.dp))

                        //oui
                        BBSBullet(
                            modifier = Modifier.animateContentSize(),
                            colors = CommonIcons.secondaryBulletColors,
                            false,
                            icon = Icon.IC_THUMBS_UP,
                            onClick = {
                                thumbState = Up
                            }
                        )
                    }

                    // Down and Up share one close/confirm layout; the two choices behave
                    // differently only in the confirm handler.
                    Down,
                    Up -> {
                        //close
                        BBSBullet(
                            modifier = Modifier.animateContentSize(),
                            colors = CommonIcons.primaryBulletColors,
                            false,
                            icon = Icon.IC_CLOSE,
                            onClick = {
                                if (thumbState != None) {
                                    // Inside this branch the state is always Down or Up, so
                                    // closing calls onClickAppRater and then reports
                                    // ExitNowWithRating for either choice.
                                    if (thumbState == Down || thumbState == Up) {
                                        onClickAppRater()
                                    }
                                }
                                onClickResult(ReviewPostViewModel.ExitEvent.ExitNowWithRating)
                            }
                        )
                        Spacer(modifier = Modifier.size(32.dp))

                        //validate
                        BBSBullet(
                            modifier = Modifier.animateContentSize(),
                            colors = CommonIcons.secondaryBulletColors,
                            false,
                            icon = Icon.IC_TICK,
                            onClick = {
                                if (thumbState == Down) {
                                    // A thumbs-down confirm runs three callbacks in order:
                                    // onClickAppRater, then onClickRoad with thumbDownRoad, then
                                    // ExitNowWithRating.
                                    onClickAppRater()
                                    onClickRoad(appDataUI.thumbDownRoad)
                                    onClickResult(ReviewPostViewModel.ExitEvent.ExitNowWithRating)
                                } else if (thumbState == Up) {
                                    // A thumbs-up confirm skips onClickRoad and reports
                                    // ExitRateApp instead of ExitNowWithRating.
                                    onClickAppRater()
                                    onClickResult(ReviewPostViewModel.ExitEvent.ExitRateApp)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
