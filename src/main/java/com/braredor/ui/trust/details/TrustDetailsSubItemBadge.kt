/*
 * Draws one row of a trust details list: a status marker chosen by the badge item's state, the
 * item's title, and an optional action icon pushed to the right edge. Tapping anywhere on the row
 * hands the item's road, if it has one, to the caller's onClickRoad handler. The title color and
 * the marker are both chosen from the same state value, so they always change together.
 */
package com.braredor.ui.trust.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.details.BadgeItemBase.BadgeItem
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

/**
 * The row keeps no state of its own, so recomposing it with a new BadgeItem redraws the marker,
 * color and icon from that item alone.
 */
@Composable
fun TrustDetailsSubItemBadgeItemComposable(
    subItem: BadgeItem,
    onClickRoad: (DialogAction) -> Unit
) {
    val colors = BBSTheme.colors
    // Used both as the row's inner padding and as the gap between the marker and the title. It is
    // converted with .dp at each use, so changing it moves both together.
    val padding = 16f
    // Not yet started and declined items keep the main text color, the others are dimmed
    val textColor = when (subItem.state) {
        BadgeItem.BadgeItemState.None, BadgeItem.BadgeItemState.Decline -> {
            colors.onSurfaceMainColor
        }

        else -> {
            colors.onSurfaceMinorColor
        }
    }
    // clickable comes before padding, so the touch area and ripple cover the whole padded row. A
    // row whose road is null still takes the tap but sends nothing.
    Row(
        Modifier
            .clickable(onClick = { subItem.road?.let(onClickRoad) })
            .padding(padding.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every branch here sizes its marker at 24dp, which keeps titles lined up across rows in
        // these states.
        when (subItem.state) {
            BadgeItem.BadgeItemState.Pending -> {
                Image(
                    painter = painterResource(com.braredor.R.drawable.ic_empty),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colors.outline)
                )
            }

            BadgeItem.BadgeItemState.None -> {
                // Empty circle outline
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(Color.Transparent)
                        .border(
                            1.dp,
                            colors.outline,
                            CircleShape
                        )
                )
            }

            BadgeItem.BadgeItemState.Valid -> {
                // Modifier order matters here: the circle background fills the full 24dp, then the
                // 5dp padding shrinks the tinted glyph to 14dp inside it (24 - 2 × 5).
                Image(
                    painter = painterResource(com.braredor.R.drawable.topup_success),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            colors.activeColor,
                            CircleShape
                        )
                        .padding(5.dp),
                    colorFilter = ColorFilter.tint(colors.onActiveColor)
                )
            }

            BadgeItem.BadgeItemState.Loading -> {
                // Uses the same 5dp inset as the filled-circle states, so the spinner ring is 14dp
                // across inside the 24dp slot.
                CircularProgressIndicator(
                    Modifier
                        .size(24.dp)
                        .padding(5.dp),
                    color = colors.activeColor,
                    strokeWidth = 2.dp
                )
            }

            BadgeItem.BadgeItemState.Decline -> {
                // Declined items reuse the filled-circle layout of the Valid state, with the error
                // colors in place of the active ones.
                Image(
                    painter = painterResource(com.braredor.R.drawable.marked),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            colors.errorColor,
                            CircleShape
                        )
                        .padding(5.dp),
                    colorFilter = ColorFilter.tint(colors.onErrorColor)
                )
            }
        }

        Spacer(modifier = Modifier.size(padding.dp))
        Text(
            text = subItem.titleText,
            color = textColor,
            style = BBSTheme.typography.bodySemiBold
        )
        // The weighted spacer takes the leftover width and pushes the action icon to the far
        // right. A long title can shrink it to zero.
        Spacer(modifier = Modifier.weight(1f))
        // When getPainter gives null, no trailing icon is drawn and the spacer simply ends the
        // row.
        subItem.actionImage.getPainter()?.let {
            Image(
                painter = it,
                "",
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colors.activeColor)
            )
        }
    }
}
