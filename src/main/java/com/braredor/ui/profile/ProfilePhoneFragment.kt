/*
 * Runs the phone-number and SMS-code verification step inside the onboarding activity. The
 * fragment wraps the activity's SMS client flow in a `PhoneVerifyInput`, passes it to the
 * activity-scoped view model, and gets output streams back. Phone numbers, resend requests and
 * codes from those streams are forwarded to the SMS client. State and snackbar messages are
 * rendered with Compose. UI callbacks and the credential picker result feed back into the same
 * input object, so `onCreateView` must run before either is used.
 */
package com.braredor.ui.profile

import analytics.Analytics
import analytics.ProfileAnalyticsEvent
import analytics.ProfileScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyAction
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.onboarding.PhoneEnterStep
import com.braredor.ui.phoneverify.item.ActionPhoneVerifyItemComposable
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.google.android.gms.auth.api.credentials.Credential
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProfilePhoneFragment : AnalyticsPageFragment() {

    companion object {
        fun newInstance(): ProfilePhoneFragment {
            return ProfilePhoneFragment()
        }
    }
    /**
     * Created in `onCreateView` and shared by the Compose callbacks and `onActivityResult`, so all
     * of them talk to the same input instance.
     */
    private lateinit var itemInput: PhoneVerifyAction.PhoneVerifyInput

    /**
     * Scoped to the host activity, so the view model outlives this fragment's view and is shared
     * with any other fragment of that activity.
     */
    private val viewModel: PhoneVerifyAction by activityViewModel()

    override val analyticsScreen: Analytics = ProfileScreen.PostPhoneScreen

    /**
     * Falls back to -1 when the host is not an `OnboardingActivity` or its adapter is null.
     */
    override val pageIndex: Int get() {
        return (activity as? OnboardingActivity)?.adapter?.getIndexOf(PhoneEnterStep) ?: -1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Result of the phone number hint (credential picker) request
                977 ->{
                    // A missing intent or a missing credential extra ends handling silently,
                    // leaving the phone field untouched.
                    val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY) ?: return
                    itemInput.onCredentialReceived(credential.id)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This is a hard cast, unlike the safe cast in `pageIndex`, so hosting this fragment in
        // any other activity throws here.
        val activity = requireActivity() as OnboardingActivity

        val client = activity.smsClient
        // A new input is built on every view creation, replacing the previous one along with the
        // output derived from it.
        itemInput = PhoneVerifyAction.PhoneVerifyInput(client.getFlow())

        val output = viewModel.createOutput(itemInput)
        // All three collectors run in the view lifecycle scope, so they are cancelled when the
        // view is destroyed and restarted with the new output when it is recreated.
        output.phoneNumbers.onEach {
            client.requestCode(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        output.resendRequests.onEach {
            // Each resend emission only disposes the client here; any new code request must come
            // through `phoneNumbers`.
            client.dispose()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        output.codes.onEach {
            client.verifyCode(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(variant = ThemeVariant.BRAND) {
                    val scaffoldState = rememberScaffoldState()
                    val coroutineScope = rememberCoroutineScope()
                    val snackData by output.snackMessages.collectAsState(initial = null)
                    // Keyed on the text, so the same message emitted twice in a row shows only
                    // once, and the initial null shows nothing.
                    LaunchedEffect(key1 = snackData?.contentText) {
                        snackData?.let {
                                data ->
                            coroutineScope.launch {
                                scaffoldState.snackbarHostState.showSnackbar(data.contentText)
                            }
                        }
                    }
                    Scaffold(
                        scaffoldState = scaffoldState,
                        topBar = {},
                        backgroundColor = Color.Transparent
                    ) {
                        // Collection pauses while the view lifecycle is below STARTED.
                        val state = output.state.collectAsStateWithLifecycle()
                        Box(modifier = Modifier.padding(it)) {
                            ActionPhoneVerifyItemComposable(
                                contentState = state,
                                onClickCountry = itemInput::onCountryChange,
                                onTextChangePhone = itemInput::onPhoneChange,
                                onTextChangeCode = {
                                    itemInput.onCodeChange(it)
                                    if (it.length == 6){
                                        // Fires every time the code text reaches exactly six
                                        // characters. For example, deleting the sixth digit and
                                        // typing it again logs the event a second time.
                                        analytics.onEvent(ProfileAnalyticsEvent.OnboardingSmsValidCodeNumberEvent)
                                    }
                                },
                                onClickResend = itemInput::onResendTap,
                                onClickVerify = {
                                    itemInput.onResendHandled()
                                    analytics.onEvent(ProfileAnalyticsEvent.OnboardingSmsValidPhoneNumberEvent)
                                }
                            )
                        }
                    }
                }
            }
        }

    }
}
