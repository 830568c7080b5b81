/*
 * Draws the phone-verification code entry section: the whole block fades in and out with
 * codeDisplay, and shows a header, a card holding the code field, and an optional error line. The
 * field is fully controlled: it always displays codeDataUI.codeValueText and passes every edit to
 * onTextChangeCode, so the caller must write the new text back into the state or the digit boxes
 * will not change. The field's own text is replaced by a decorationBox that draws six digit cells
 * from that same state string.
 */
package com.braredor.ui.phoneverify.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.AnimatedVisibilityFadeUI
import com.braredor.ui.common.BBSCard
import com.braredor.ui.theme.BBSTheme

@Composable
fun ActionPhoneVerifyItemCodeComposable(
    codeDataUI: PhoneVerifyState.Code,
    onTextChangeCode: (value: String) -> Unit,
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // Nullable because no keyboard controller may be available, hence the safe call when hiding.
    val keyboardController = LocalSoftwareKeyboardController.current

    AnimatedVisibilityFadeUI(
        visible = codeDataUI.codeDisplay.isVisible(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = codeDataUI.codeHeaderText,
                color = colors.onBackgroundColor,
                style = typography.bodySemiBold,
            )
            BBSCard(Modifier) {
                // The padding modifiers add up to 24dp of horizontal and 32dp of vertical space
                // inside the card. The outer Column adds another 8dp horizontally and 16dp
                // vertically.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .padding(horizontal = 8.dp)
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Number keyboard and the Done action only shape the soft keyboard;
                    // onValueChange forwards the value to the caller unchanged, without filtering
                    // or trimming it.
                    BasicTextField(
                        value = codeDataUI.codeValueText,
                        onValueChange = { value ->
                            onTextChangeCode(value)
                            if (value.length >= 6) {
                                // Runs after the callback, on any value of six or more characters;
                                // typing the sixth digit of "123456" dismisses the keyboard, and
                                // each later edit at that length hides it again.
                                keyboardController?.hide()
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        decorationBox = {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // One box per code digit, with a flexible gap after the third
                                for (i in 0 until 6) {
                                    // getOrNull yields null past the end, so cells beyond the
                                    // typed length stay blank; with "12", cells 0 and 1 show
                                    // digits and cells 2 to 5 are empty. Characters past index 5
                                    // are never drawn.
                                    val char = codeDataUI.codeValueText.getOrNull(i)?.toString() ?: ""
                                    Column(
                                        modifier = Modifier.size(36.dp),
                                    ) {
                                        Text(
                                            text = char,
                                            modifier = Modifier
                                                .size(36.dp)
                                                .align(Alignment.CenterHorizontally)
                                                .padding(4.dp),
                                            color = colors.onSurfaceMainColor,
                                            style = typography.largeBodyRegular.copy(fontSize = 30.sp),
                                            textAlign = TextAlign.Center,
                                        )
                                        // Every cell's underline reads the same flag, so all six
                                        // turn to the error colour together.
                                        Divider(
                                            color = if(codeDataUI.codeErrorDisplay.isVisible()) {
                                                colors.errorColor
                                            } else {
                                                colors.onSurfaceMainColor
                                            },
                                            thickness = 1.dp,
                                        )
                                    }
                                    // The weighted spacer takes all leftover width in the
                                    // full-width Row, pushing the two groups of three cells to
                                    // opposite sides. The other gaps are a fixed 8dp, and no
                                    // spacer follows the last cell (i = 5).
                                    if (i == 2) {
                                        Spacer(Modifier.weight(1f))
                                    } else if (i < 5) {
                                        Spacer(Modifier.size(8.dp))
                                    }
                                }
                            }
                        },
                    )
                    // The message appears only when codeErrorText is non-null and not blank. This
                    // is independent of codeErrorDisplay, which only switches the underline
                    // colour.
                    codeDataUI.codeErrorText.orEmpty().takeIf { it.isNotBlank() }?.let { errorText ->
                        Text(
                            text = errorText,
                            color = colors.errorColor,
                            style = typography.mentionRegular,
                        )
                    }
                }
            }
        }
    }
}
