/*
 * Draws round tappable bullets in two overloads: an icon bullet built on a Material Button, and a
 * text bullet built on a clickable Box. Both take their background, content and stroke colors from
 * the given BulletColors and pick their diameter from isSmall. The icon overload also scales the
 * inner padding that insets the icon from its border.
 */
package com.braredor.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.ui.Icon
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.getPainter

/**
 * Icon overload, which is 40dp with 8dp padding when small and 80dp with 16dp padding when large,
 * and defaults to the close icon.
 */
@Composable
fun BBSBullet(
    modifier: Modifier = Modifier,
    colors: BulletColors,
    isSmall: Boolean = true,
    icon: Icon = Icon.IC_CLOSE,
    onClick: () -> Unit,
) {

    val bulletSize =
        if (isSmall) 40.dp
        else 80.dp

    val padding =
        if (isSmall) 8.dp
        else 16.dp

    val backgroundColor = colors.backgroundColor()
    val contentColor = colors.contentColor()
    val borderColor = colors.strokeColor()

    // A corner radius equal to the full size makes the button a circle, and zero content padding
    // lets the image fill the button edge to edge.
    Button(
        onClick = onClick,
        modifier = modifier.size(bulletSize),
        shape = RoundedCornerShape(bulletSize),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        val painter = icon.getPainter()
        // If the icon resolves to no painter, the filled circular button still shows but has no
        // image inside it.
        painter ?: return@Button
        // The border is applied before the padding, so the ring sits at the outer edge while the
        // tinted icon is inset by 8 or 16dp.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(bulletSize)
                .border(
                    BorderStroke(
                        1.dp,
                        borderColor
                    ),
                    CircleShape
                )
                .padding(padding)
                .clip(CircleShape),
            colorFilter = ColorFilter.tint(contentColor)
        )
    }
}

/**
 * Text overload, which is smaller than the icon form (24dp or 40dp) and has no inner padding, so
 * the text is only centered.
 */
@Composable
fun BBSBullet(
    modifier: Modifier = Modifier,
    colors: BulletColors,
    isSmall: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    val bulletSize =
        if (isSmall) 24.dp
        else 40.dp

    val backgroundColor = colors.backgroundColor()
    val contentColor = colors.contentColor()
    val borderColor = colors.strokeColor()

    // Clipping comes before the background and clickable, so both the fill and the touch ripple
    // stay inside the circle.
    Box(
        modifier = modifier
            .size(bulletSize)
            .border(
                BorderStroke(
                    1.dp,
                    borderColor
                ),
                CircleShape
            )
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick) ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = contentColor,
            textAlign = TextAlign.Center,
            style = BBSTheme.typography.bodyRegular
        )
    }
}
