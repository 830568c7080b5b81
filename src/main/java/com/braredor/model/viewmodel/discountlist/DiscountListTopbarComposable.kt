/*
 * Draws the discount list's top app bar from the current TopbarItem. It shows the item's title and
 * a navigation icon chosen from the item's state, and passes clicks on that icon to onClickFinish.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.discount.list.TopbarItem
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
internal fun DiscountListTopbarComposable(
    topbarState: State<TopbarItem>,
    onClickFinish: () -> Unit,
) {
    val typography = BBSTheme.typography
    // Reading value here subscribes this composable to the State, so each new TopbarItem
    // recomposes the bar.
    val topbarDataUI = topbarState.value
    // One colors object styles both the bar and the title, so the title's color follows the bar's
    // content color.
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    val navigationPainter = getPainter(topbarDataUI.state)
    BBSTopAppBar(
        title = {
            Text(
                text = topbarDataUI.title,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold,
            )
        },
        navigationIconPainter = navigationPainter,
        colors = colors,
        navigationIconEvent = onClickFinish,
    )
}
