/*
 * Draws a centered info screen with an optional image, a title and subtitle column, and an
 * optional bottom button, all inside a fade animation. Each part of CommonInfoDataUI is shown or
 * hidden by its own display flag, and layoutDisplay fades the whole block. The two composables
 * share one layout and differ only in colors and in whether the caller can pass a modifier.
 * clickEvent reaches only the button. Nothing is kept between calls: each composition reads the
 * data as it is passed in.
 */
package com.braredor.ui.common.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.ButtonUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles.bodySemiBoldLight
import com.braredor.ui.theme.getPainter
import com.braredor.ui.theme.TextStyles.largeBodySemiBoldDark

/**
 * Surface variant: tints Icon images with surfaceIconTint, leaves the text colors to the text
 * styles, and applies the caller's modifier before its own padding and size.
 */
@Composable
fun CommonInfoSurfaceComposable(
    modifier: Modifier = Modifier,
    commonDataUI : CommonInfoDataUI,
    label: String = "CommonAnimated",
    clickEvent : () -> Unit
) {
    // When layoutDisplay is not visible, the whole layout fades out instead of vanishing at once;
    // label names this animation.
    AnimatedVisibilityFadeUI(
        visible = commonDataUI.layoutDisplay.isVisible,
        label = label
    ) {
        ConstraintLayout(
            modifier = modifier
                .padding(horizontal = 32.dp)
                .fillMaxSize()
        ) {
            // The image links to titleRef before the Column claims it, which ConstraintLayout
            // allows. buttonRef stays unattached when the button is hidden.
            val (imageRef, titleRef, buttonRef) = createRefs()
            // Only Icon images get the tint; any other image kind is drawn in its own colors.
            val colorFilter = if (commonDataUI.imageIcon is Icon) ColorFilter.tint(BBSTheme.colors.surfaceIconTint) else null

            // getPainter can return null. In that case no Image is composed, and the column stays
            // centered because it links only to the parent.
            val backgroundImage = commonDataUI.imageIcon.getPainter()
            backgroundImage?.let {
                Image(
                    modifier = Modifier
                        .size(180.dp)
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The image is linked to the parent top and to the title top, so it
                            // centers in the gap above the text column instead of sitting at the
                            // top edge.
                            bottom.linkTo(titleRef.top)
                        },
                    painter = it,
                    contentDescription = "",
                    colorFilter = colorFilter
                )
            }

            // wrapContentHeight keeps the column only as tall as its visible texts. With both
            // texts hidden it has no height, and the image centers above the middle of the screen.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(titleRef) {
                    // Linking all four sides to the parent centers the column both ways, whatever
                    // the image and button do.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }, horizontalAlignment = Alignment.CenterHorizontally) {

                // Title and subtitle flags are independent, so either text can appear alone.
                if(commonDataUI.titleDisplay.isVisible) {
                    Text(
                        text = commonDataUI.titleText,
                        modifier = Modifier.Companion
                            .wrapContentWidth()
                            .padding(8.dp),
                        style = largeBodySemiBoldDark.copy(textAlign = TextAlign.Center)
                    )
                }

                if(commonDataUI.subtitleDisplay.isVisible) {
                    Text(
                        text = commonDataUI.subtitleText,
                        modifier = Modifier.Companion
                            .wrapContentWidth()
                            .padding(8.dp),
                        style = bodySemiBoldLight.copy(textAlign = TextAlign.Center)
                    )
                }
            }

            // The button is pinned to the bottom, 32dp above the edge, and is not chained to the
            // column or the image.
            if(commonDataUI.buttonDisplay.isVisible) {
                ButtonUI(
                    text = commonDataUI.buttonText,
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .constrainAs(buttonRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    onClick = clickEvent
                )
            }
        }
    }
}

/**
 * Background variant: has no modifier parameter, so it always fills the available space with 32dp
 * side padding. It uses fillInformation for the icon tint and for both texts.
 */
@Composable
fun CommonInfoBackgroundComposable(
    commonDataUI : CommonInfoDataUI,
    label: String = "CommonAnimated",
    clickEvent : () -> Unit
) {
    AnimatedVisibilityFadeUI(
        visible = commonDataUI.layoutDisplay.isVisible,
        label = label
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxSize()
        ) {
            val (imageRef, titleRef, buttonRef) = createRefs()
            // Icons take fillInformation here rather than surfaceIconTint, matching the text color
            // below.
            val colorFilter = if (commonDataUI.imageIcon is Icon) ColorFilter.tint(BBSTheme.colors.fillInformation) else null

            val backgroundImage = commonDataUI.imageIcon.getPainter()
            backgroundImage?.let {
                Image(
                    modifier = Modifier
                        .size(180.dp)
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(titleRef.top)
                        },
                    painter = it,
                    contentDescription = "",
                    colorFilter = colorFilter
                )
            }

            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }, horizontalAlignment = Alignment.CenterHorizontally) {

                if(commonDataUI.titleDisplay.isVisible) {
                    // The explicit color overrides whatever color largeBodySemiBoldDark carries,
                    // while its other style settings still apply.
                    Text(
                        text = commonDataUI.titleText,
                        modifier = Modifier.Companion
                            .wrapContentWidth()
                            .padding(8.dp),
                        color = BBSTheme.colors.fillInformation,
                        style = largeBodySemiBoldDark.copy(textAlign = TextAlign.Center)
                    )
                }

                if(commonDataUI.subtitleDisplay.isVisible) {
                    // Same override for the subtitle: bodySemiBoldLight supplies the font and
                    // alignment, and fillInformation replaces its color.
                    Text(
                        text = commonDataUI.subtitleText,
                        modifier = Modifier.Companion
                            .wrapContentWidth()
                            .padding(8.dp),
                        color = BBSTheme.colors.fillInformation,
                        style = bodySemiBoldLight.copy(textAlign = TextAlign.Center)
                    )
                }
            }

            // Same bottom-pinned button as the surface variant. It is only composed when
            // buttonDisplay is visible, so clickEvent cannot fire otherwise.
            if(commonDataUI.buttonDisplay.isVisible) {
                ButtonUI(
                    text = commonDataUI.buttonText,
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .constrainAs(buttonRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    onClick = clickEvent
                )
            }
        }
    }
}
