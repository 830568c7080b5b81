/*
 * Renders the discount list screen as a fading, pull-to-refresh list whose rows come from the
 * `items` of a `DiscountListUIState.DiscountListContent`. `DiscountListContentListComposable`
 * picks a composable for each `DiscountListItem` subtype. It passes the `next` callback to error
 * rows and the `discountEvent` callback to discount rows. `DiscountListItemDiscountComposable`
 * draws one discount row and decides, from that item's flags, which texts and icon appear and
 * whether a tap reaches the callback. Refreshing comes from the `refreshing` flag in the state,
 * and a pull gesture reports back through `swipe`.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import model.Discount
import com.braredor.kmm.feature.discount.list.DiscountListItem
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.kmm.ui.Icon as BbsIcon
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.DividerFullUI
import com.braredor.ui.common.DividerMarginUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun DiscountListContentListComposable(
    contentDataUI: DiscountListUIState.DiscountListContent,
    discountEvent: (Discount) -> Unit,
    swipe: () -> Unit,
    next: () -> Unit,
) {
    // The whole list, including its refresh indicator, fades in or out with the visibility carried
    // in `listData`.
    AnimatedVisibilityFadeUI(visible = contentDataUI.listData.visibility.isVisible) {
        // The scroll state is remembered inside the animated block, so it lasts only while that
        // block stays in composition.
        val listState = rememberLazyListState()
        // The `refreshing` flag drives the spinner, and `swipe` is called when the user pulls far
        // enough to trigger a refresh.
        val pullRefreshState = rememberPullRefreshState(contentDataUI.listData.refreshing, swipe)
        // The `pullRefresh` modifier sits on the parent `Box` so it receives the nested scroll
        // from the `LazyColumn`, and the `Box` lets the indicator overlay the list.
        Box(modifier = Modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 4.dp)
            ) {
                // Each item's `key` must be unique in the list, because Compose rejects duplicate
                // keys. Stable keys also let `animateItem` move rows when the list changes. With
                // both fade specs null, only placement is animated, so rows appear and vanish
                // without a fade.
                items(
                    items = contentDataUI.items,
                    key = { item -> item.key }
                ) { item ->
                    when (item) {
                        is DiscountListItem.ErrorContent -> showItemError(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null), item, next)
                        is DiscountListItem.DividerFull -> DividerFullUI(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                        is DiscountListItem.DividerMargin -> DividerMarginUI(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null))
                        is DiscountListItem.LoadContent -> showItemLoad(Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null), item)
                        is DiscountListItem.Discount -> DiscountListItemDiscountComposable(
                            Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                            item,
                            discountEvent
                        )
                    }
                }
            }
            // The indicator is declared after the list, so it draws on top of it, centred at the
            // top.
            PullRefreshIndicator(
                contentDataUI.listData.refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter),
                backgroundColor = BBSTheme.indicatorColors.surfaceColor,
                contentColor = BBSTheme.indicatorColors.activeColor
            )
        }

    }
}

/**
 * Lays out one discount as a full-width row: a column of status texts on the left and an optional
 * send icon pushed to the right.
 */
@Composable
fun DiscountListItemDiscountComposable(
    modifier: Modifier = Modifier,
    item: DiscountListItem.Discount,
    discountEvent: (Discount) -> Unit
) {
    val colors = BBSTheme.colors
    val typo = BBSTheme.typography
    // The row takes taps even when the item is not selectable, and the check inside decides
    // whether anything happens.
    Row(
        modifier
            .fillMaxWidth()
            .clickable {
                // Only selectable discounts forward the click
                if (item.isSelectable) {
                    discountEvent(item.discount)
                }
            }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each status text is shown on its own visibility flag, so a row can show several of them
        // or none.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (item.availableDisplay.isVisible) {
                Text(text = item.availableText, color = colors.activeColor, style = typo.bodySemiBold)
            }
            // Used discounts are shown in a muted colour with a strike-through.
            if (item.usedDisplay.isVisible) {
                Text(
                    text = item.usedText,
                    color = colors.onSurfaceMinorColor,
                    style = typo.bodyRegular.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
            if (item.unavailableDisplay.isVisible) {
                Text(text = item.unavailableText, color = colors.onSurfaceMinorColor, style = typo.bodyRegular)
            }
            // A blank condition text is omitted entirely. When shown, its colour matches the row's
            // selectability.
            if (item.conditionText.isNotBlank()) {
                Text(text = item.conditionText,
                    color = if (item.isSelectable) colors.activeColor else colors.onSurfaceMinorColor,
                    style = typo.mentionRegular)
            }
        }
        // The weighted spacer takes all leftover width, pushing the icon to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        if (item.showSendIcon) {
            // If no painter resolves for the icon, nothing is drawn, even when `showSendIcon` is
            // true.
            getPainter(icon = BbsIcon.IC_SEND)?.let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colors.activeColor
                )
            }
        }
    }
}
