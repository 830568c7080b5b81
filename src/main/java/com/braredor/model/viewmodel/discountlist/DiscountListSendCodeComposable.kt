/*
 * Renders a bottom input bar where the user types a discount code and submits it, driven by a
 * DiscountSendCode model and two callbacks. The typed text lives in local remembered state, and
 * each edit is also forwarded through textChangeEvent. The model's discountText is used only to
 * clear that local text once it becomes empty. The model's addButton state decides whether the
 * field is editable, how dark its text is, and whether the trailing slot shows a submit bullet, a
 * spinner or a result icon. Submitting hides the keyboard and hands the local text to sendEvent.
 */
package com.braredor.model.viewmodel.discountlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.discount.list.DiscountSendCode
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.ui.common.BBSBullet
import com.braredor.ui.common.BulletColors
import com.braredor.ui.common.TextFieldPaddingLessUI
import com.braredor.ui.theme.BBSTheme
import com.braredor.ui.theme.TextStyles
import com.braredor.ui.theme.getPainter

/**
 * The field's enabled state and the trailing slot change only when the caller passes a new
 * sendCodeDataUI, since this composable never alters addButton itself.
 */
@Composable
fun DiscountListSendCodeComposable(
    sendCodeDataUI: DiscountSendCode,
    textChangeEvent: (String) -> Unit,
    sendEvent: (String) -> Unit
) {
    val colors = BBSTheme.colors
    val keyboardController = LocalSoftwareKeyboardController.current

    // This is recomputed on each recomposition and keys the effect below, so the effect runs again
    // only when emptiness flips. For example, going from "ABC" to "" runs it once and clears the
    // field, while staying non-empty leaves the typed text alone.
    val isTextEmpty = sendCodeDataUI.discountText.isEmpty()
    // This state has no keys, so it starts as an empty string even if the model already holds
    // discountText, and it survives recompositions while the bar stays in composition.
    val textValue = remember {
        mutableStateOf("")
    }
    // Clear the local input once the model's text has been emptied
    LaunchedEffect(isTextEmpty) {
        // The effect also runs when the key flips to false, and this guard makes that run do
        // nothing, so what the user typed is kept.
        if (isTextEmpty) {
            textValue.value = ""
        }
    }

    Column {
        Divider(
            color = BBSTheme.colors.surfaceVariantColor,
            thickness = Dp.Hairline,
            modifier = Modifier.fillMaxWidth(),
        )
        // The background is applied before the padding and inset modifiers, so the surface color
        // also fills the 24dp padding and the area reserved for the navigation bar and keyboard.
        Row(
            modifier = Modifier
                .background(color = BBSTheme.colors.surfaceColor)
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .windowInsetsPadding(WindowInsets.ime),
            verticalAlignment = Alignment.Bottom
        ) {
            // With weight(1f), the text box takes whatever width remains after the 8dp spacer and
            // the 40dp button box.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = BBSTheme.colors.backgroundColor,
                        shape = BBSTheme.shapes.mediumCornerShape
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The local state is updated before the callback, so the field shows the keystroke
                // whether or not the caller reacts to textChangeEvent.
                TextFieldPaddingLessUI(
                    value = textValue.value,
                    onValueChange = {
                        textValue.value = it
                        textChangeEvent(it)
                    },
                    modifier = Modifier
                        .padding(8.dp),
                    textStyle = TextStyles.body.copy(
                        color = when (sendCodeDataUI.addButton) {
                            is ButtonState.NormalButtonState -> {
                                colors.onSurfaceMainColor
                            }
                            // Both non-normal states dim the text, matching the field being
                            // disabled in those states.
                            ButtonState.LoadingButtonState,
                            is ButtonState.SuccessButtonState -> {
                                colors.onSurfaceMinorColor
                            }
                        }
                    ),
                    enabled = sendCodeDataUI.addButton is ButtonState.NormalButtonState,
                    placeholder = {
                        Text(
                            text = sendCodeDataUI.hintText,
                            style = TextStyles.largeBodyRegularLight
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done,
                    ),
                    singleLine = true,
                    maxLines = 1,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color.Transparent,
                        cursorColor = BBSTheme.colors.activeColor,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                    ),
                )
            }
            Spacer(
                modifier = Modifier.size(8.dp)
            )
            Box(
                modifier = Modifier
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // Binding the state to addButtonStatus lets the success branch read its icon
                // through a smart cast.
                when (val addButtonStatus = sendCodeDataUI.addButton) {
                    is ButtonState.NormalButtonState -> {
                        // The click sends textValue.value rather than the model's discountText, so
                        // the submitted code is exactly what is on screen, and the keyboard is
                        // hidden first.
                        BBSBullet(
                            icon = Icon.IC_TICK,
                            colors = BulletColors.Accent,
                            onClick = {
                                keyboardController?.hide()
                                sendEvent(textValue.value)
                            }
                        )
                    }
                    // The 24dp spinner is centred inside the 40dp box, so the bar keeps its height
                    // while loading.
                    ButtonState.LoadingButtonState -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = colors.activeColor,
                            strokeWidth = 2.dp
                        )
                    }
                    is ButtonState.SuccessButtonState -> {
                        // If getPainter returns null, the box stays empty but keeps its 40dp size.
                        getPainter(addButtonStatus.icon)?.let {
                            Icon(
                                painter = it,
                                contentDescription = "",
                                modifier = Modifier.size(24.dp),
                                tint = colors.activeColor,
                            )
                        }
                    }
                }
            }
        }
    }
}
