/*
 * Draws a pill-shaped button whose content depends on a ButtonState: text for the normal state, a
 * spinner while loading, or a tinted icon on success. Colours come from BBSButtonColors and are
 * resolved for the isEnabled flag. The resolved background fills every slot of the Material button
 * colours. The content colour is instead applied directly to the text style, the spinner and the
 * icon tint. isSmall selects a height of 40dp or 54dp and an indicator or icon size of 16dp or
 * 24dp.
 */
package com.braredor.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ButtonState.LoadingButtonState
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.ButtonState.SuccessButtonState
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.getPainter

@Composable
fun BBSButton(
    modifier: Modifier = Modifier,
    isSmall: Boolean = false,
    isEnabled: Boolean = true,
    colors: BBSButtonColors,
    state: ButtonState,
    onClick: () -> Unit
) {
    // Each colour is read once per composition via .value, so changing isEnabled on recomposition
    // switches all three colours.
    val buttonBackgroundColor = colors.backgroundColor(enabled = isEnabled).value
    val borderStrokeColor = colors.borderColor(enabled = isEnabled).value
    val contentColor = colors.contentColor(enabled = isEnabled).value

    // The border is drawn with a 100 percent rounded shape around the caller's modifier. The
    // button passes enabled through, so a disabled button ignores clicks and uses the background
    // colour as its disabled colour.
    Button(
        onClick = onClick,
        modifier = modifier
            .border(
                BorderStroke(1.dp, color = borderStrokeColor),
                shape = RoundedCornerShape(100)
            )
            .height(height = if (isSmall) 40.dp else 54.dp),
        enabled = isEnabled,
        shape = RoundedCornerShape(64.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = buttonBackgroundColor,
            disabledBackgroundColor = buttonBackgroundColor,
            disabledContentColor = buttonBackgroundColor
        )
    ) {
        // This local shadows the modifier parameter. Only the Text uses it; the spinner and icon
        // build their own modifiers.
        val modifier = Modifier.align(Alignment.CenterVertically)
        // The when has no else, so any other ButtonState leaves the button empty.
        when {
            state is NormalButtonState -> {
                Text(
                    modifier = modifier,
                    text = state.text,
                    style = TextStyles.subtitleMedium.copy(color = contentColor, textAlign = TextAlign.Center)
                )
            }

            // LoadingButtonState is compared by equality, while the normal and success states are
            // matched by type because they carry text or an icon.
            state == LoadingButtonState -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(if (isSmall) 16.dp else 24.dp),
                    color = contentColor,
                    strokeWidth = 2.dp,
                )
            }

            state is SuccessButtonState -> {
                // If getPainter finds no painter for the icon, the lambda returns early and the
                // button is drawn with no content.
                val drawable = getPainter(state.icon) ?: return@Button
                Image(
                    painter = drawable,
                    contentDescription = "",
                    modifier = Modifier
                        .size(if (isSmall) 16.dp else 24.dp),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }
        }
    }
}
