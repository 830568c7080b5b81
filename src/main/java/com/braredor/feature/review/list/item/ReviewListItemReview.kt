/*
 * Draws one review from a ReviewListItem.Review: a header row with a small avatar, the reviewer's
 * name and an info line, then the review body text only when contentDisplay reports visible.
 * Colors and text styles come from BBSTheme, and the composable keeps no state of its own.
 */
package com.braredor.feature.review.list.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.list.ReviewListItem
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.theme.BBSTheme
import com.braredor.util.image.ImageLoader
import com.braredor.util.image.ImageSize2

@Composable
fun ReviewListItemReview(
    modifier: Modifier = Modifier,
    reviewDataUI: ReviewListItem.Review,
) {
    // Theme colors and typography are read once here and shared by all three Text calls below.
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // The outer column takes the full width and only the height its content needs; the 8 dp
    // spacing sits between the header row and the body text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar size is built from LocalContext.current, so it is resolved during
            // composition.
            ImageLoader.AvatarSmallUI(
                imageUrl = reviewDataUI.avatarNameDataUI.imageUrl,
                size = ImageSize2.AvatarSmall(LocalContext.current)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is cut to one line, while the info text below has no maxLines and may
                // wrap.
                Text(
                    text = reviewDataUI.avatarNameDataUI.nameText,
                    color = colors.onSurfaceMainColor,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = typography.bodySemiBold
                )
                Text(
                    text = reviewDataUI.infoText,
                    color = colors.onSurfaceMinorColor,
                    textAlign = TextAlign.Start,
                    style = typography.mentionRegular,
                )
            }
        }
        // When contentDisplay is not visible, the body Text is left out entirely, so no 8 dp gap
        // follows the header.
        if (reviewDataUI.contentDisplay.isVisible()) {
            Text(
                text = reviewDataUI.contentText,
                color = colors.onSurfaceMainColor,
                textAlign = TextAlign.Start,
                style = typography.bodyRegular
            )
        }
    }
}
