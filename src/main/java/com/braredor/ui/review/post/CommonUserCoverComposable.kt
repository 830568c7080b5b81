/*
 * Renders the header of a review post as one row: an avatar that can be clicked, then a column
 * with the name, an optional count, a rating line with an inline star icon, and an optional state
 * line. When the data is null, or the star painter cannot be resolved, nothing is drawn. Each
 * optional piece is shown only when its display flag passes isVisible(), and a click on the avatar
 * sends avatarNameRoad to onClickRoad.
 */
package com.braredor.ui.review.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applicationdata.CommonApplicationInfoDataUI
import com.braredor.kmm.ui.Illustration
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AvatarDefaults
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2 as ImageSize
import app.dialog7.DialogAction as Road

@Composable
fun PostReviewPageRatingCoverComposableWithoutCard(
    applicationInfoDataUI: CommonApplicationInfoDataUI?,
    onClickRoad: (Road) -> Unit
) {
    if (applicationInfoDataUI == null) return
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    val ratingData = applicationInfoDataUI.userRatingDataUI
    val stateData = applicationInfoDataUI.applicationStateDataUI
    // If the star painter is missing, the whole header is skipped, not just the star.
    val photoIcon = Illustration.ILLU_STAR.getPainter() ?: return

    // The separator goes in only when both parts are visible. For example, if the rating is hidden
    // and the count is visible, the text is just countText.
    val ratingAnnotatedText = buildAnnotatedString {
        if (ratingData.ratingDisplay.isVisible()) {
            append(ratingData.ratingText)
            // This key has to match the "imageId" key in inlineContent below, or the placeholder
            // stays empty.
            appendInlineContent("imageId")
        }
        if (ratingData.ratingDisplay.isVisible() && ratingData.countDisplay.isVisible())
            append(ratingData.separatorText)

        if (ratingData.countDisplay.isVisible())
            append(ratingData.countText)
    }

    // Star icon shown inline right after the rating value
    val inlineContent = mapOf(
        "imageId" to InlineTextContent(
            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter)
        ) {
            // The image sits inside a 20sp square placeholder, with 2dp of padding and a 16dp
            // width.
            Image(
                painter = photoIcon,
                contentDescription = "",
                modifier = Modifier
                    .padding(2.dp)
                    .width(16.dp)
                    .fillMaxSize(),
            )
        }
    )

    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        val avatarNameRoad = applicationInfoDataUI.avatarNameRoad
        // The avatar reacts to clicks only when a road exists. Because clip comes before then, the
        // click area and ripple are clipped to the circle.
        val clickModifier = if (avatarNameRoad != null) {
            Modifier.clickable { onClickRoad(avatarNameRoad) }
        } else {
            Modifier
        }
        Column(
            modifier = Modifier
                .clip(CircleShape)
                .then(clickModifier)
        ) {
            val image = applicationInfoDataUI.avatarNameDataUI.imageUrl
            // The resized URL and BBSAvatar use the same AvatarMiddle size, so the image that is
            // fetched fits the avatar that is drawn.
            val imageUrl = ImageResizer(image, ImageSize.AvatarMiddle(LocalContext.current)).getUrl()
            BBSAvatar(
                imageUrl,
                image.getInitials(),
                ImageSize.AvatarMiddle(LocalContext.current),
                image.imageInfo,
                colors = AvatarDefaults.colors,
            )
        }

        // This is the only weighted child in the Row, so it takes the width left over after the
        // avatar.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .weight(2.4f)
                .padding(start = 8.dp, top = 4.dp)
        ) {
            // The Box stacks the name, aligned to the start, and the full-width count, aligned to
            // the end, on the same line. A long name can overlap the count.
            Box {
                Text(
                    text = applicationInfoDataUI.avatarNameDataUI.nameText,
                    color = colors.onSurfaceMinorColor,
                    textAlign = TextAlign.Start,
                    style = typography.mentionBold,
                )
                applicationInfoDataUI.idDataUI.apply {
                    if (countDisplay.isVisible())
                        Text(
                            text = countText,
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.errorColor,
                            textAlign = TextAlign.End,
                            style = typography.mentionRegular,
                        )
                }
            }

            // When both parts are hidden, the annotated string is empty, and this check avoids
            // drawing an empty Text.
            if (ratingData.ratingDisplay.isVisible() || ratingData.countDisplay.isVisible()) {
                Text(
                    text = ratingAnnotatedText,
                    color = colors.onSurfaceMinorColor,
                    inlineContent = inlineContent,
                    style = typography.mentionRegular,
                )
            }

            stateData.apply {
                if (stateDisplay.isVisible()) {
                    Text(
                        text = stateText,
                        color = colors.errorColor,
                        style = typography.miniMentionRegular,
                    )
                }
            }
        }
    }
}
