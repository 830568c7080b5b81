package com.braredor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResult
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.common.BBSDialog
import com.braredor.ui.common.BBSFlatButtonDefaults
import com.braredor.ui.common.DialogHeaderDefaults
import com.braredor.ui.common.flatButton
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.putSybebexId
import com.braredor.util.isAppInDarkTheme
import dimens.AppDimens

/**
 * A babysitter's confirmation about one sybebex of the home feed (hide, decline, locked). Confirm
 * sets the "<resultKey>_confirm" result, any other close the "<resultKey>_cancel" one, both with
 * the sybebex id, which the home feed listens for.
 */
abstract class SybebexConfirmDialog : AnalyticsDialogCompose() {

    abstract val resultKey: String
    abstract val icon: Icon
    abstract val titleRes: Int
    abstract val subtitleRes: Int
    abstract val confirmRes: Int
    abstract val cancelRes: Int

    private val sybebexId: Int? get() = arguments?.getSybebexId()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                SybebexConfirmDialogScreen(
                    icon = icon,
                    titleText = getString(titleRes),
                    subtitleText = getString(subtitleRes),
                    confirmText = getString(confirmRes),
                    cancelText = getString(cancelRes),
                    confirmEvent = { close("_confirm") },
                    dismissEvent = { close("_cancel") },
                )
            }
        }
    }

    private fun close(suffix: String) {
        setFragmentResult(resultKey + suffix, Bundle().apply { putSybebexId(sybebexId) })
        onCloseDismiss()
    }
}

// The sybebex id goes into the arguments, where the dialog reads it back after a recreation.
internal fun <T : SybebexConfirmDialog> T.withSybebexId(sybebexId: Int): T = apply {
    arguments = Bundle().apply { putSybebexId(sybebexId) }
}

@Composable
fun SybebexConfirmDialogScreen(
    darkTheme: Boolean = isAppInDarkTheme(),
    icon: Icon,
    titleText: String,
    subtitleText: String,
    confirmText: String,
    cancelText: String,
    confirmEvent: () -> Unit,
    dismissEvent: () -> Unit,
) {
    BBSDialog(
        darkTheme = darkTheme,
        header = { DialogHeaderDefaults.optionalImageHeader(icon, titleText, subtitleText) },
        action = {
            flatButton(
                colors = BBSFlatButtonDefaults.activeFilledButtonColors(),
                buttonState = ButtonState.NormalButtonState(confirmText),
                onClick = confirmEvent,
            )
            Divider(modifier = Modifier.fillMaxWidth(), thickness = AppDimens.hairline)
            flatButton(
                colors = BBSFlatButtonDefaults.normalFilledButtonColors(),
                buttonState = ButtonState.NormalButtonState(cancelText),
                onClick = dismissEvent,
            )
        },
        onDismissRequest = dismissEvent,
    )
}
