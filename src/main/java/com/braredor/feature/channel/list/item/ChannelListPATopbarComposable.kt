/*
 * Draws the channel list top bar from observable state. When the state holds no top bar, nothing
 * is drawn. Otherwise a top app bar shows the title in subtitle style, with a navigation icon that
 * calls finishEvent. Reading topbarState.value during composition makes the bar recompose when the
 * state changes.
 */
package com.braredor.feature.channel.list.item

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.channel.list.presentation.Topbar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.getPainter
import com.braredor.ui.theme.TextStyles.subtitleMedium

@Composable
fun ChannelListPATopbarComposable(
    topbarState: State<Topbar?>,
    finishEvent: () -> Unit
) {
    when (val top = topbarState.value) {

        null -> Unit

        else -> {

            // The same on-surface colors style both the bar and the title, so the title uses the
            // bar's content color.
            val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
            // The navigation icon painter comes from the top bar's state.
            val icon = top.state.getPainter()
            BBSTopAppBar(
                title = {
                    Text(
                        text = top.title,
                        color = colors.contentColor(),
                        style = subtitleMedium
                    )
                },
                navigationIconPainter = icon,
                navigationIconEvent = finishEvent,
                colors = colors
            )
        }
    }
}
