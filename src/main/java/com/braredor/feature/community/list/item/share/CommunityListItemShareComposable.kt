/*
 * Draws one share row of the community list as a padded, full-width column holding a button and an
 * optional subtitle. A tap on the column or on the button sends the item's share road, a
 * DialogAction, to onShare. When that road is null, both taps do nothing. The subtitle and the gap
 * above it appear only when its display value counts as visible.
 */
package com.braredor.feature.community.list.item.share

import app.dialog7.DialogAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.ButtonUI
import com.braredor.ui.theme.BBSTheme as AppTheme
import com.braredor.ui.theme.TextStyles
import feature.share.CommunityShareItem

@Composable
fun CommunityListItemShareComposable(
    modifier: Modifier = Modifier,
    shareDataUI: CommunityShareItem,
    onShare: (DialogAction) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Padding comes after clickable in the chain, so the 32 dp margin is part of the
                // tappable area.
                shareDataUI.shareRoad?.let(onShare)
            }
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonUI(
            text = shareDataUI.shareTitleText,
        ) {
            // This repeats the column's handler, so the button sends the same road.
            shareDataUI.shareRoad?.let(onShare)
        }
        // The 16 dp spacer sits inside this check, so a hidden subtitle leaves no gap under the
        // button.
        if (shareDataUI.shareSubtitleDisplay.isVisible()) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = shareDataUI.shareSubtitleText,
                style = TextStyles.body.copy(
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.onSurfaceMinorColor,
                ),
            )
        }
    }
}

/** The share row in the call form of the community list content. */
@Composable
fun ItemShare(modifier: Modifier = Modifier, shareDataUI: CommunityShareItem, dialogActionEvent: (DialogAction) -> Unit) =
    CommunityListItemShareComposable(modifier, shareDataUI, dialogActionEvent)
