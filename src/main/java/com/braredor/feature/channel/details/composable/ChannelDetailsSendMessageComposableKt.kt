/*
 * Draws the channel message composer: a hairline divider above a row holding a multi-line text
 * field and a send bullet. Typed text lives in a local remembered value, and every edit is also
 * reported through textChangeEvent, so the caller's SendMessageModel follows the field. Sending
 * calls sendEvent with no arguments, so the caller must already hold the text from those reports.
 * The field is cleared only when the model's sendMessageText turns empty, which lets the caller
 * reset the input after a send.
 */
package com.braredor.feature.channel.details.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.channel.details.SendMessageModel
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.BBSBullet
import com.braredor.ui.common.CommonIcons
import com.braredor.ui.common.TextFieldPaddingLessUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles

@Composable
fun ChannelDetailsSendMessageComposable(
    sendMessageDataUI: SendMessageModel,
    textChangeEvent: (input: String) -> Unit,
    sendEvent: () -> Unit
) {
    // Keys the effect below, which reruns only when this value flips, so typing into a non-empty
    // model never triggers a reset.
    val isTextEmpty = sendMessageDataUI.sendMessageText.isEmpty()
    val colors = BBSTheme.colors
    // The field reads this value, not the model text, so only the reset below carries model
    // changes back into the field.
    var textValue by remember { mutableStateOf("") }
    // Reset the local field whenever the model's message text becomes empty.
    LaunchedEffect(isTextEmpty) {
        // For example, typing "hi" is reported, the model becomes non-empty and the key flips to
        // false; when the caller empties the model on send, the key flips to true and this clears
        // the field.
        if (isTextEmpty) {
            textValue = ""
        }
    }
    Column {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.surfaceVariantColor,
            thickness = Dp.Hairline
        )
        // The background is set before the paddings, so it also fills the inset areas; the
        // keyboard padding comes after the navigation bar padding, so only the part the keyboard
        // covers beyond the bars is added.
        Row(
            modifier = Modifier
                .background(colors.surfaceColor)
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
                .windowInsetsPadding(WindowInsets.navigationBars)
                .windowInsetsPadding(WindowInsets.ime),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight makes the input take all the width that the spacer and send bullet leave.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = colors.backgroundColor,
                        shape = BBSTheme.shapes.mediumCornerShape
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each edit updates the local value first, so the field shows it, and then
                // notifies the caller; the keyboard has no action key, so the bullet is the only
                // way to send.
                TextFieldPaddingLessUI(
                    value = textValue,
                    onValueChange = {
                        textValue = it
                        textChangeEvent(it)
                    },
                    modifier = Modifier.padding(8.dp),
                    textStyle = TextStyles.body.copy(
                        color = colors.onSurfaceMinorColor
                    ),
                    placeholder = {
                        Text(
                            sendMessageDataUI.sendMessageHint,
                            style = TextStyles.largeBodyRegularLight
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.None
                    ),
                    maxLines = 5,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = BBSTheme.colors.primary,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    ),
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            BBSBullet(
                colors = CommonIcons.bulletColors,
                icon = Icon.IC_SEND,
                onClick = { sendEvent() }
            )
        }
    }
}
