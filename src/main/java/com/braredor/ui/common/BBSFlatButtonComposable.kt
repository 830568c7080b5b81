/*
 * Draws a flat button whose content depends on a ButtonState: a spinner while loading, an optional
 * image followed by text when normal, or a tinted icon on success. All these layers sit in one
 * centered Box. An invisible empty text with the same padding and typography as the normal row
 * sets a minimum height, so the button keeps its size when the state changes. One content colour,
 * from contentColor(isEnabled), tints the text, the spinner and the icons.
 */
package com.braredor.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration
import com.braredor.ui.theme.BBSTypography
import com.braredor.ui.theme.getPainter

@Composable
fun BBSFlatButton(
    modifier: Modifier = Modifier,
    isSmall: Boolean = false,
    isEnabled: Boolean = true,
    colors: BBSFlatButtonColors,
    state: ButtonState,
    onClick: () -> Unit,
) {
    // Read once per recomposition and shared by the spinner, the text and the icon tints, so every
    // state follows the same enabled or disabled colour.
    val textColor = colors.contentColor(isEnabled).value

    // Box takes the size of its largest child, so the hidden text's height of one line plus 16.dp
    // padding on each side is the floor for every state. The hidden text is also clickable, but
    // not while loading; in the normal state the Row drawn above it catches taps instead.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        //This text is here to keep the same size as the rest of the button, we put it invisible of course
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    enabled = isEnabled && state != ButtonState.LoadingButtonState,
                    onClick = onClick
                )
                .padding(16.dp)
                .alpha(0f),
            style = BBSTypography.typography.largeBodySemiBold
        )
        // Any ButtonState other than the three handled here falls into the empty else branch,
        // which leaves only the invisible sizing text in the Box.
        when (val state = state) {
            ButtonState.LoadingButtonState -> {
                // Uses the same 16.dp or 24.dp sizing as the images, so switching between loading
                // and the other states does not change the size of the central glyph.
                CircularProgressIndicator(modifier = Modifier.size(if (isSmall) 16.dp else 24.dp),
                    color = textColor,
                    strokeWidth = 2.dp)
            }

            is ButtonState.NormalButtonState -> {
                // Fills the width with its own 16.dp padding and click handler, matching the
                // hidden text. Its clickable checks only isEnabled because this branch is never
                // reached while loading.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(enabled = isEnabled, onClick = onClick)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When getPainter returns null, neither the image nor the spacer is drawn, and
                    // the row holds only the text.
                    state.image.getPainter()?.let {
                        // Only Icon images are tinted with the content colour. Any other image
                        // type is drawn with its own colours.
                        Image(
                            painter = it,
                            contentDescription = "",
                            modifier = Modifier.size(if (isSmall) 16.dp else 24.dp),
                            colorFilter = when (state.image) {
                                is Icon -> ColorFilter.tint(textColor)
                                else -> null
                            }
                        )
                        // Keeps a 16.dp gap between the image and the text, and exists only when
                        // an image is drawn.
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                    Text(
                        text = state.text,
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = BBSTypography.typography.largeBodySemiBold
                    )
                }
            }

            is ButtonState.SuccessButtonState -> {
                // The success icon is always tinted and is drawn without text. If it has no
                // painter, nothing is drawn beyond the hidden sizing text.
                state.icon.getPainter()?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = Modifier.size(if (isSmall) 16.dp else 24.dp),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
            }

            else -> {}
        }
    }
}
