/*
 * Draws one user row of a community list: an avatar, a one-line title and a subtitle, then
 * trailing content chosen by the caller. The shared composable owns the layout and the row-wide
 * tap, which forwards the item's optional road action. The wrapper picks the trailing controls by
 * the item's runtime type. These can be nothing, an add button that sends the item's road, or
 * close and tick buttons that pass the item's delete or post parameters to request.
 */
package com.braredor.feature.community.list.item.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.AvatarDefaults
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.common.BBSBullet
import com.braredor.ui.common.CommonIcons
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.TextStyles.bodySemiBoldDark
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2
import app.community.CommunityListItemUserCommonDataUI as CommunityListItem
import feature.community.item.CommunityDataItem
import app.dialog7.DialogAction
import communityitem.CommunityListItemUserInfo
import community.useritem.CommunityListItemUserMoreDataUI
import app.community.request.CommunityUserRequestItemData

/**
 * Lays out the avatar, the text column and endComposable in one row. endComposable runs in
 * RowScope, so it can use row modifiers such as weight.
 */
@Composable
fun CommunityListItemUserCommonDataUIComposable(
    modifier: Modifier = Modifier,
    commonDataUI: CommunityListItem,
    road: (DialogAction) -> Unit,
    endComposable: @Composable RowScope.() -> Unit,
) {
    // clickable comes before padding, so the 16dp padding is part of the tap area. A null road
    // makes the tap do nothing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { commonDataUI.road?.let(road) }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val context = LocalContext.current
            // The same AvatarMiddle size is used both to build the resized image URL and to size
            // the drawn avatar, so the requested image matches the displayed one.
            BBSAvatar(
                ImageResizer(commonDataUI.imageUrl, ImageSize2.AvatarMiddle(context)).getUrl(),
                commonDataUI.imageUrl.getInitials(),
                ImageSize2.AvatarMiddle(context),
                colors = AvatarDefaults.colors
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives this column only the width left after the avatar, the spacer and
            // endComposable, so trailing buttons stay visible however long the texts are.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is held to one line and cut with an ellipsis when it runs past the
                // weighted width.
                Text(
                    text = commonDataUI.titleText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodySemiBoldDark.copy(textAlign = TextAlign.Start),
                )
                // The subtitle has no maxLines, so long text wraps and makes the row taller.
                Text(
                    text = commonDataUI.subtitleText,
                    style = TextStyles.caption2.copy(
                        color = BBSTheme.colors.onSurfaceMinorColor,
                        textAlign = TextAlign.Start,
                    )
                )
            }
            // Trailing content sits last in the row and is centred vertically with the avatar.
            endComposable()
        }
    }
}

/**
 * Fills the shared row from getCommonData() and picks the trailing controls by the item's runtime
 * type. An item matching none of the branches draws no trailing content.
 */
@Composable
fun CommunityListItemUserComposable(
    modifier: Modifier = Modifier,
    communityListItemUserDataUI: CommunityDataItem,
    road: (DialogAction) -> Unit,
    request: (ConfigEntry) -> Unit,
) {
    CommunityListItemUserCommonDataUIComposable(
        modifier = modifier,
        commonDataUI = communityListItemUserDataUI.getCommonData(),
        road = road,
        endComposable = {
            when (communityListItemUserDataUI) {
                is CommunityListItemUserInfo -> {

                }

                is CommunityListItemUserMoreDataUI -> {
                    // Inside a clickable row, a tap on the bullet is handled by the bullet's own
                    // click, so it sends this road rather than the row's commonDataUI.road.
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Each bullet is preceded by a 16dp gap, which keeps it apart from the
                        // text column or the bullet before it.
                        Spacer(modifier = Modifier.width(16.dp))
                        BBSBullet(
                            colors = CommonIcons.positive(),
                            icon = Icon.IC_ADD,
                            onClick = {
                                road(communityListItemUserDataUI.road)
                            },
                        )
                    }
                }

                is CommunityUserRequestItemData -> {
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        Spacer(modifier = Modifier.width(16.dp))
                        // The close bullet passes deleteParams to request. The tick bullet passes
                        // postParams, so the two differ only in colour, icon and the parameters
                        // sent.
                        BBSBullet(
                            colors = CommonIcons.negative(),
                            icon = Icon.IC_CLOSE,
                            onClick = {
                                request(communityListItemUserDataUI.deleteParams)
                            },
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        BBSBullet(
                            colors = CommonIcons.positive(),
                            icon = Icon.IC_TICK,
                            onClick = {
                                request(communityListItemUserDataUI.postParams)
                            },
                        )
                    }
                }
            }
        },
    )
}
