/*
 * Renders the phone-number step of phone verification: a header, then a card with a country
 * dropdown on the left and a number field on the right. Everything shown comes from the
 * PhoneVerifyState.Phone passed in. User actions only leave through callbacks, so the caller must
 * feed updated state back for any change to appear. The only state kept here is whether the
 * country menu is open. While phoneErrorDisplay.isVisible() is true, the number field is marked as
 * an error, shows a clear button and has error text below it.
 */
package com.braredor.ui.phoneverify.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyState
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.BBSCard
import com.braredor.ui.common.bbsOutlinedTextFieldColors
import com.braredor.ui.theme.BBSTheme

import country.Country

/**
 * Holds no state of its own, so it redraws from phoneDataUI on each recomposition and passes the
 * three callbacks unchanged to the two child composables.
 */
@Composable
fun ActionPhoneVerifyItemPhone(
    phoneDataUI: PhoneVerifyState.Phone,
    onClickVerify: () -> Unit,
    onClickCountry: (Country) -> Unit,
    onTextChangePhone: (String) -> Unit,
) {
    // One alignment value is shared by the outer column and both inner columns, so changing it
    // moves all three together.
    val horizontalAlignment = Alignment.Start
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = phoneDataUI.phoneHeaderText,
            style = BBSTheme.typography.bodySemiBold,
            color = BBSTheme.colors.onBackgroundColor,
        )
        BBSCard(Modifier) {
            // Country picker on the left, phone number field taking the remaining width
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The fixed 92dp width is taken first. The number column's fillMaxWidth then takes
                // only the width left in the Row.
                Column(
                    modifier = Modifier.width(92.dp),
                    horizontalAlignment = horizontalAlignment,
                    verticalArrangement = Arrangement.Top,
                ) {
                    PhoneCountryComposable(phoneDataUI, onClickCountry)
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = horizontalAlignment,
                    verticalArrangement = Arrangement.Top,
                ) {
                    PhoneNumberComposable(phoneDataUI, onTextChangePhone, onClickVerify)
                }
            }
        }

    }
}

/**
 * The chosen country is not stored here. The field always shows phoneCountryValueText, so a pick
 * appears only after the caller updates phoneDataUI in response to onClickCountry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhoneCountryComposable(
    phoneDataUI: PhoneVerifyState.Phone,
    onClickCountry: (Country) -> Unit,
) {
    // Held with remember, so the menu starts closed whenever this composable re-enters
    // composition.
    var expanded by remember { mutableStateOf(false) }
    val colors = BBSTheme.colors
    val textStyle = BBSTheme.typography
    val shape = BBSTheme.shapes
    // onExpandedChange flips the flag rather than using the value it is given, so each tap on the
    // field opens a closed menu or closes an open one.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = Modifier.wrapContentWidth()
    ) {
        // Read-only with a no-op onValueChange, so the field only shows the caller's text and acts
        // as the tap target for the menu.
        OutlinedTextField(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(4.dp),
            value = phoneDataUI.phoneCountryValueText,
            colors = TextFieldDefaults.bbsOutlinedTextFieldColors(),
            readOnly = true,
            onValueChange = { },
            label = {
                Text(text = phoneDataUI.phoneCountryHintText, style = textStyle.mentionRegular)
            },
            shape = shape.tinyCornerShape,
        )
        // Dismissing the menu, for example by tapping outside it, only closes it and reports no
        // country.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceColor)
        ) {
            // Lists one item per entry of Country.allCountries, in that list's order. Picking an
            // item closes the menu before passing that country to onClickCountry.
            Country.allCountries.forEach { country ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        onClickCountry(country)
                    }
                ) {
                    // Each row reads as flag, name and dial code separated by spaces, such as a
                    // flag followed by a country name and its dialling prefix.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth(),
                        text = "${country.flag} ${country.name} ${country.dialCode}",
                        style = textStyle.largeBodySemiBold,
                        color = colors.onSurfaceMainColor,
                    )
                }
            }
        }
    }
}

/**
 * The field is controlled. It shows phoneNumberValueText, and every edit is only forwarded through
 * onTextChangePhone, so typed text stays visible only if the caller writes it back into the state.
 */
@Composable
fun PhoneNumberComposable(
    phoneDataUI: PhoneVerifyState.Phone,
    onTextChangePhone: (String) -> Unit,
    onClickVerify: () -> Unit,
) {
    val colors = BBSTheme.colors
    val textStyle = BBSTheme.typography
    val shape = BBSTheme.shapes
    // The controller can be null, which is why hiding the keyboard uses a safe call and is skipped
    // when there is none.
    val keyBoard = LocalSoftwareKeyboardController.current
    // Pressing Done on the phone keyboard first hides the keyboard, then calls onClickVerify.
    // Verification is triggered from the keyboard action, not from a button in this composable.
    OutlinedTextField(
        value = phoneDataUI.phoneNumberValueText,
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(4.dp),
        colors = TextFieldDefaults.bbsOutlinedTextFieldColors(),
        readOnly = false,
        onValueChange = { onTextChangePhone(it) },
        trailingIcon = {
            if (phoneDataUI.phoneErrorDisplay.isVisible()) {
                // Clearing sends an empty string through the same callback as typing, so the
                // caller handles both in one place. The button exists only while the error is
                // visible.
                IconButton(onClick = { onTextChangePhone("") }) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        isError = phoneDataUI.phoneErrorDisplay.isVisible(),
        label = {
            Text(text = phoneDataUI.phoneNumberHintText, style = textStyle.mentionRegular)
        },
        singleLine = true,
        shape = shape.tinyCornerShape,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyBoard?.hide()
                onClickVerify()
            }
        ),
    )
    // Uses the same visibility check as isError, so the red outline and this message appear and
    // disappear together. A null phoneErrorText is drawn as an empty string.
    if (phoneDataUI.phoneErrorDisplay.isVisible()) {
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 8.dp),
            text = phoneDataUI.phoneErrorText.orEmpty(),
            style = textStyle.mentionRegular,
            color = colors.errorColor
        )
    }
}
