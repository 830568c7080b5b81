/*
 * Runs the phone verification screen by binding a new SMS client and input object to the view
 * model, then sending the view model's code-request, verification and disposal streams back to the
 * client. The input is built on the client's result flow, so SMS results reach the view model
 * through the same object that carries UI events. A completed verification stores its token as the
 * activity result, and the activity closes when the view model emits a finish event. A hint picker
 * result can prefill the number through onActivityResult.
 */
package com.braredor.ui.phoneverify

import analytics.Analytics
import analytics.ProfileScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.client.sms.SMSClient
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyAction as PhoneVerifyViewModel
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyAction.PhoneVerifyInput
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.util.behavior.showHintPicker
import com.google.android.gms.auth.api.credentials.Credential
import app.di20.InjectionComponentHolder
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActionPhoneVerifyActivity : AnalyticsActivity() {
    private val viewModel: PhoneVerifyViewModel by viewModel()
    /**
     * Assigned in onCreate. onActivityResult and every Compose callback read it, so it must be set
     * before either runs.
     */
    private lateinit var itemInput: PhoneVerifyInput
    override val analyticsScreen: Analytics = ProfileScreen.TelephoneVerifyScreen

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 977 is the request code of the phone number hint picker
        if (resultCode != Activity.RESULT_OK || requestCode != 977) return
        // If the intent or its Credential extra is missing, this returns without a result.
        // Otherwise the credential id goes to the input.
        val credentials = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY) ?: return

        itemInput.onCredentialRetrieved(credentials.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        InjectionComponentHolder.getComponent(this).injectActionPhoneVerify(this)
        super.onCreate(savedInstanceState)

        // Create the SMS client and connect to the flow
        val smsClient: SMSClient = FirebaseSmsClient(this)
        itemInput = PhoneVerifyInput(smsClient.flow)

        // This runs on each onCreate. A recreated activity builds a new client and input and binds
        // them again to the Koin-retained view model.
        val output = viewModel.bind(itemInput)

        // Every collector runs in lifecycleScope, so all of them stop when the activity is
        // destroyed.
        output.codeRequests.onEach {
            smsClient.requestCode(it)
        }.launchIn(lifecycleScope)

        output.disposals.onEach {
            smsClient.dispose()
        }.launchIn(lifecycleScope)

        output.codeVerifications.onEach {
            smsClient.verifyCode(it)
        }.launchIn(lifecycleScope)

        // The verified number's token goes back to the caller (SmsVerificationHandler, request 977).
        smsClient.flow.filterIsInstance<SMSClient.SmsResult.VerificationCompleted>().onEach {
            // This only records the result and does not close the screen. If several completions
            // arrive, the last token wins.
            setResult(Activity.RESULT_OK, Intent().putExtra("result_sms_token", it.token))
        }.launchIn(lifecycleScope)

        output
            .finishEvents
            .onEach {
                // The screen's back action calls finish directly. If that happens before
                // verification, no result was set, so the caller gets RESULT_CANCELED.
                finish()
            }.launchIn(lifecycleScope)

        setContent {

            AppTheme(variant = ThemeVariant.BRAND) {
                // Topbar and content pause collecting while the activity is below STARTED.
                val topbar = output.topbar.collectAsStateWithLifecycle()
                val content = output.state.collectAsStateWithLifecycle()
                // Starts as null until the first snack, and unlike the fields above it keeps
                // collecting while the activity is stopped.
                val snack = output.snackMessages.collectAsState(null)
                ActionPhoneVerifyScreen(
                    topbarState = topbar,
                    contentState = content,
                    snackState = snack,
                    onCodeSend = itemInput::onCodeChange,
                    verifyEvent = itemInput::onVerifyTap,
                    backEvent = this@ActionPhoneVerifyActivity::finish,
                    countrySelected = itemInput::onCountryChange,
                    onNumberChange = itemInput::onPhoneChange,
                    clickResend = itemInput::onResendTap,
                )
            }
        }

        // Display the Hint picker in order to retrieve phone number for prefill
        showHintPicker()
    }
}
