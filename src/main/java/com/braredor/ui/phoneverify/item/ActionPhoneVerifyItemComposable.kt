/*
 * Renders the phone verification screen from one VerifyContent snapshot: the phone row and the
 * code row sit together at the top, and optional controls sit at the bottom. The composable stores
 * nothing. Each user action goes out through a callback, and the caller then supplies new content
 * through contentState. The phone row and the next button both call onClickVerify, so either can
 * start verification.
 */
package com.braredor.ui.phoneverify.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.profile.action.phoneverify.VerifyContent
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.common.ButtonUI
import com.braredor.ui.theme.BBSTheme
import country.Country

@Composable
fun ActionPhoneVerifyItemComposable(
    contentState: State<VerifyContent>,
    onClickCountry: (Country) -> Unit,
    onTextChangePhone: (String) -> Unit,
    onTextChangeCode: (String) -> Unit,
    onClickResend: () -> Unit,
    onClickVerify: () -> Unit,
) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // Reading value here makes any change to the state recompose the whole screen, not just one
    // row.
    val content = contentState.value
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ActionPhoneVerifyItemPhone(
                phoneDataUI = content.phoneItem,
                onClickVerify = onClickVerify,
                onClickCountry = onClickCountry,
                onTextChangePhone = onTextChangePhone,
            )
            ActionPhoneVerifyItemCodeComposable(
                codeDataUI = content.codeItem,
                onTextChangeCode = onTextChangeCode,
            )
        }
        // The weight takes all leftover height, so the bottom controls are pushed to the bottom
        // edge. SpaceBetween then has no free space left to spread.
        Spacer(modifier = Modifier.weight(1f))
        // The resend button, the timeout area and the next button each follow their own display
        // flag. Several of them can therefore show at once, stacked in this order.
        if (content.codeItem.codeResendButtonDisplay.isVisible()) {
            ButtonUI(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                text = content.codeItem.codeResendButtonText,
                loading = content.codeItem.isCodeResendButtonLoading,
                onClick = onClickResend,
            )
        }
        if (content.codeItem.codeTimeoutDisplay.isVisible()) {
            // Only one of these shows at a time: the 24dp spinner while the timeout is loading,
            // otherwise the timeout text.
            if (content.codeItem.isCodeTimeoutLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = colors.onBackgroundColor,
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    text = content.codeItem.codeTimeoutText,
                    color = colors.onBackgroundColor,
                    textAlign = TextAlign.Center,
                    style = typography.bodySemiBold,
                )
            }
        }
        // This flag lives on phoneItem, while the two controls above read from codeItem.
        if (content.phoneItem.phoneNextButtonDisplay.isVisible()) {
            ButtonUI(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                text = content.phoneItem.phoneNextButtonText,
                loading = content.phoneItem.isPhoneNextButtonLoading,
                onClick = onClickVerify,
            )
        }
    }
}
