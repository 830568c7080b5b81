/*
 * Builds a Material top app bar whose background and content colors animate when the
 * BBSTopbarColors values change, with an optional navigation icon button and a 1 dp theme divider
 * along its bottom. The caller's title, actions and elevation pass straight through to TopAppBar.
 */
package com.braredor.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braredor.ui.theme.BBSTheme

@Composable
fun BBSTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    elevation: Dp = 0.dp,
    navigationIconPainter: Painter? = null,
    navigationIconEvent: () -> Unit = {},
    colors: BBSTopbarColors,
) {
    // animateColorAsState moves from the previous color to the new one across recompositions. The
    // animated content color tints both the bar contents and the navigation icon.
    val backgroundColor by animateColorAsState(colors.backgroundColor(), label = "topbar_backgroundColor")
    val contentColor by animateColorAsState(colors.contentColor(), label = "topbar_contentColor")

    // With no painter, navigationIcon stays null and TopAppBar leaves out the navigation slot.
    // Otherwise an IconButton that fires navigationIconEvent is built.
    val navigationIcon: (@Composable () -> Unit)? = navigationIconPainter?.let { navigationPainter ->
        @Composable {
            IconButton(onClick = navigationIconEvent) {
                Icon(
                    painter = navigationPainter,
                    contentDescription = "",
                    tint = contentColor
                )
            }
        }
    }

    // The Box stacks the divider over the bar. The caller's modifier goes to TopAppBar, not to
    // this outer Box.
    Box(modifier = Modifier) {
        TopAppBar(
            title = title,
            modifier = modifier,
            navigationIcon = navigationIcon,
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation
        )

        // Divider drawn over the bottom edge of the bar
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = BBSTheme.colors.divider,
            thickness = 1.dp
        )
    }
}
