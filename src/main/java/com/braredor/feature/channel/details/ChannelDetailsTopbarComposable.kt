/*
 * Renders the top bar of a channel details screen from an observed, nullable topbar state, drawing
 * nothing while that state is null. The title slot holds a back button, an optional small avatar
 * and the channel title. The actions slot holds a single contact button. Both slots get their
 * icons from getPainter and skip their contents when it returns null. Clicks are passed back to
 * the caller through the two callbacks.
 */
package com.braredor.feature.channel.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.channel.details.ChannelTopbar
import com.braredor.ui.common.AvatarDefaults
import com.braredor.ui.common.BBSAvatar
import com.braredor.ui.common.BBSTopAppBar
import com.braredor.ui.common.BBSTopbarDefaults
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.getPainter
import com.braredor.util.image.ImageResizer
import com.braredor.util.image.ImageSize2
import app.dialog7.DialogAction

/**
 * finishEvent is called when the back icon is pressed. roadEvent receives whatever DialogAction
 * getContactRoad returns at click time, and a null result makes the click do nothing.
 */
@Composable
fun ChannelDetailsTopbarComposable(
    channelDetailsTopbarState: State<ChannelTopbar?>,
    finishEvent: () -> Unit,
    roadEvent: (DialogAction) -> Unit
) {
    // Nothing is drawn until the topbar data is available
    val state = channelDetailsTopbarState.value ?: return
    // The colors are read once, so both icon tints, the title text and the bar itself use the same
    // content color.
    val colors = BBSTopbarDefaults.onSurfaceTopbarColors()
    // Each return@BBSTopAppBar exits only its own slot lambda, so a missing painter blanks that
    // whole slot. navigationIconPainter is null because the back button is drawn inside the title
    // instead.
    BBSTopAppBar(
        title = {
            val navigationPainter = getPainter(icon = state.state) ?: return@BBSTopAppBar
            IconButton(
                onClick = finishEvent,
                content = {
                    Icon(
                        painter = navigationPainter,
                        contentDescription = "",
                        tint = colors.contentColor()
                    )
                }
            )
            state.getImageUrl()?.let { url ->
                BBSAvatar(
                    url = ImageResizer(
                        imageUrl = url,
                        size = ImageSize2.AvatarSmall(LocalContext.current)
                    ).getUrl(),
                    letters = url.getInitials(),
                    size = ImageSize2.AvatarSmall(LocalContext.current),
                    imageInfo = url.imageInfo
                )
                // The spacer sits inside the let, so the 8dp gap appears only when an avatar is
                // shown.
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = state.title,
                style = TextStyles.subtitleMedium,
                color = colors.contentColor()
            )
        },
        actions = {
            val contactPainter = getPainter(icon = state.getContactIcon()) ?: return@BBSTopAppBar
            val contactEvent: () -> Unit = { state.getContactRoad()?.let(roadEvent) }
            IconButton(
                onClick = contactEvent,
                content = {
                    Icon(
                        painter = contactPainter,
                        contentDescription = "",
                        tint = colors.contentColor()
                    )
                }
            )
        },
        navigationIconPainter = null,
        colors = colors
    )
}
