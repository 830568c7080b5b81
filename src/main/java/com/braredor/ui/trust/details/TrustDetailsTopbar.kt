/*
 * Builds the trust details top app bar from a Topbar model held in a Compose State, showing its
 * title, an optional info action and a navigation icon. Tapping the navigation icon calls
 * onClickFinish, and tapping the info action passes the model's infoRoad to onClickRoad.
 */
package com.braredor.ui.trust.details

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.details.Topbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

@Composable
fun TrustDetailsTopbarComposable(
    topbarState: State<*>,
    onClickFinish: () -> Unit,
    onClickRoad: (DialogAction) -> Unit
) {
    val typography = BBSTheme.typography
    // Reading value here makes this composable recompose when the State changes. The value must be
    // a Topbar, since the as cast throws for any other type.
    val topbarDataUI = topbarState.value as Topbar
    // One color set feeds the title, the info icon tint and the bar itself, so they stay
    // consistent.
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    val navigationIcon = topbarDataUI.state.getPainter()
    BBSTopAppBar(
        title = {
            Text(
                text = topbarDataUI.title,
                color = colors.contentColor(),
                style = typography.largeBodySemiBold
            )
        },
        actions = {
            topbarDataUI.infoIcon.getPainter()?.let { painter ->
                IconButton(onClick = { onClickRoad(topbarDataUI.infoRoad) }) {
                    // The info button exists only when the info icon resolves to a painter;
                    // otherwise the actions slot stays empty.
                    Icon(painter = painter, contentDescription = "", tint = colors.contentColor())
                }
            }
        },
        navigationIconPainter = navigationIcon, navigationIconEvent = onClickFinish, colors = colors
    )
}
