/*
 * Renders one badge entry as a tappable header row: an optional icon, a title and description, and
 * progress text at the right end. Each tap flips a saveable expanded flag. The flag drives an
 * animated panel that lists the badge's sub-items, separated by dividers. onClickRoad is not used
 * in this file and is only passed to each rendered sub-item.
 */
package com.braredor.ui.trust.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.trust.details.BadgeItemBase
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter
import app.dialog7.DialogAction

@Composable
internal fun TrustDetailsItemBadgeComposable(
    itemDataUI: TrustDetailsItem.Badge,
    onClickRoad : (DialogAction) -> Unit,
) {

    val colors = BBSTheme.colors
    val typography = BBSTheme.typography

    // Expanded state survives recreation and resets when the badge changes
    var isExpanded by rememberSaveable(itemDataUI.badgeName) {
        // The badge starts collapsed, so its sub-items are not composed until the first tap.
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .background(colors.surfaceColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clickable comes before padding, so the whole padded area, including the 32dp margin,
        // toggles the flag, not just the content.
        Row(
            modifier = Modifier
                .clickable {
                    isExpanded = !isExpanded
                }
                .padding(32.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When getPainter yields null, both the image and its 32dp spacer are skipped, so the
            // title column starts at the row's padded edge.
            itemDataUI.imageIcon.getPainter()?.let {
                Image(
                    modifier = Modifier
                        .size(40.dp),
                    contentDescription = "",
                    painter = it
                )
                Spacer(modifier = Modifier.size(32.dp))
            }

            // weight(1f) gives this column all the width the icon and progress text leave over,
            // which keeps the progress text pinned to the right edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    modifier = Modifier,
                    text = itemDataUI.titleText,
                    color = colors.onSurfaceMainColor,
                    style = typography.bodySemiBold
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    modifier = Modifier,
                    text = itemDataUI.descriptionText,
                    color = colors.onSurfaceMinorColor,
                    style = typography.mentionRegular
                )
            }
            // Inside the Row, this spacer gives a 4dp horizontal gap between the text column and
            // the progress text.
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                modifier = Modifier,
                text = itemDataUI.progressText,
                color = colors.onSurfaceMainColor,
                style = typography.bodySemiBold
            )
        }

        // The sub-item panel is composed only while expanded or animating. It fades in while
        // growing downward from its top edge, and reverses that on collapse.
        AnimatedVisibility(isExpanded,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A full-width hairline separates the header row from the first sub-item.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.outlineVariant,
                    thickness = Dp.Hairline,
                )
                // Sub-items that are not BadgeItem render nothing but still receive a trailing
                // divider unless last. For example, three sub-items give dividers after indices 0
                // and 1 only. An empty list shows just the top hairline.
                itemDataUI.subItems.forEachIndexed { index, item ->

                    when (item) {
                        is BadgeItemBase.BadgeItem -> {

                            TrustDetailsSubItemBadgeItemComposable(item, onClickRoad)
                        }
                        else -> {}
                    }
                    if (index != itemDataUI.subItems.lastIndex) {

                        // Inner dividers are inset by 16dp on each side, unlike the full-width top
                        // divider.
                        Divider(
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            color = colors.outlineVariant,
                            thickness = Dp.Hairline,
                        )
                    }
                }
            }
        }
    }
}
