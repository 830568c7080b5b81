/*
 * Renders the phone verification screen as a scaffold whose top bar and body draw from the
 * passed-in state holders, and it forwards every user action through the callback parameters.
 * System back and the top bar's finish click both call backEvent. Each new non-null snack message
 * is shown in the scaffold's snackbar host, and a null value shows nothing.
 */
package com.braredor.ui.phoneverify

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.profile.action.phoneverify.ActionPhoneVerifyContentState
import com.braredor.kmm.feature.profile.action.phoneverify.ActionPhoneVerifyTopbarState
import com.braredor.kmm.feature.profile.action.phoneverify.SnackMessage
import com.braredor.ui.phoneverify.item.ActionPhoneVerifyItemComposable
import com.braredor.ui.phoneverify.topbar.ActionPhoneVerifyTopbarComposable
import com.braredor.ui.theme.BBSTheme
import country.Country
import kotlinx.coroutines.launch

@Composable
fun ActionPhoneVerifyScreen(
    topbarState: State<ActionPhoneVerifyTopbarState>,
    contentState: State<ActionPhoneVerifyContentState>,
    snackState: State<SnackMessage?>,
    onCodeSend: (String) -> Unit,
    verifyEvent: () -> Unit,
    backEvent: () -> Unit,
    countrySelected: (Country) -> Unit,
    onNumberChange: (String) -> Unit,
    clickResend: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    BackHandler(onBack = backEvent)
    // The effect restarts only when the snack value changes, so an equal message emitted twice in
    // a row is not shown a second time.
    LaunchedEffect(snackState.value) {
        val snackMessage = snackState.value ?: return@LaunchedEffect
        // Shown from the composition scope so a new snack doesn't cancel the one being displayed
        scope.launch {
            scaffoldState.snackbarHostState.showSnackbar(snackMessage.label)
        }
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ActionPhoneVerifyTopbarComposable(
                topbarState = topbarState,
                onClickFinish = backEvent
            )
        },
        backgroundColor = BBSTheme.colors.backgroundColor,
    ) {
        // Applies the scaffold's content padding so the body is not drawn under the top bar.
        Box(modifier = Modifier.padding(it)) {
            // Code text edits go to onCodeSend, while verifyEvent is wired only to the verify
            // click.
            ActionPhoneVerifyItemComposable(
                contentState = contentState,
                onClickCountry = countrySelected,
                onTextChangePhone = onNumberChange,
                onTextChangeCode = onCodeSend,
                onClickResend = clickResend,
                onClickVerify = verifyEvent,
            )
        }
    }
}
