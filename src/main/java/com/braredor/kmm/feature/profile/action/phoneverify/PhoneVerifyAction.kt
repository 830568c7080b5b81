/*
 * Drives an SMS phone-verification screen. createOutput takes the user's edits and taps, plus the
 * SMS client's results, from PhoneVerifyInput and keeps them in state flows it creates for each
 * call. phoneVerifyStateMapper joins that state into one StateFlow for the screen. The same call
 * hands back confirmed numbers, resend taps and codes for the SMS client to act on, along with
 * snack messages and finish events. Every collector is launched in the shared scope and runs from
 * creation until that scope ends. The only state kept between calls is the countdown job.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.errors.AppError
import app.errors.ApiErrorMessages
import app.phoneverify.TopbarDataProvider
import app.phoneverify.ui.PhoneVerifyStateMapper
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.UserStateUseCase
import com.braredor.kmm.usecase.UserStateUseCase2
import country.Country
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import user.UserRepository
import viewmodel.ScopedViewModel

/**
 * The userRepository parameter is accepted but never stored. Every other flow is built inside
 * createOutput, so no screen state lives in fields apart from topbar and timerJob.
 */
class PhoneVerifyAction(
    @Suppress("UNUSED_PARAMETER") userRepository: UserRepository,
    private val userBasicManager: UserBasicManager,
    private val deviceSettingManager: DeviceSettingManager,
    private val phoneClient: PhoneClient,
    private val userProvider: UserStateUseCase2,
    private val userStateUseCase: UserStateUseCase,
    topbarDataProvider: TopbarDataProvider,
    private val messageProvider: ApiErrorMessages,
    private val phoneVerifyStateMapper: PhoneVerifyStateMapper,
) : ScopedViewModel() {
    private val phoneActionFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /** Step of the code entry: code sent and awaited, asked again, or the screen dismissed. */
    enum class VerifyEvent { Started, ResendEvent, DismissEvent }

    /** What the SMS launch gave: the number verified at once, or a code to type. */
    enum class SmsOutcome { Completed, SmsOutcomeError }

    class ErrorMappingFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class UiActionCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            override suspend fun emit(error: Any?) {
                collector.emit(error)
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(UiActionCollector(collector))
        }
    }

    class InvalidCodeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class InvalidCodeFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            // Passes on invalid-code failures and successful SMS launches only
            override suspend fun emit(event: Any?) {
                when (val result = event as SMSClient.SmsResult) {
                    is SMSClient.SmsResult.VerificationFailed -> when (result.exception) {
                        is SMSClient.SMSClientException.InvalidCodeException -> collector.emit(event)
                        else -> {
                            /* NO-OP */
                        }
                    }

                    is SMSClient.SmsResult.LaunchSMSSuccess -> collector.emit(event)

                    else -> {
                        /* NO-OP */
                    }
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(InvalidCodeFilter(collector))
        }
    }

    class ExceptionFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class ExceptionCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

            /**
             * The cast throws ClassCastException for anything upstream that is not an SmsResult.
             * Only a VerificationFailed that carries an exception passes anything on, and what
             * passes is the exception itself, not the result.
             */
            override suspend fun emit(event: Any?) {
                val result = event as SMSClient.SmsResult
                if (result is SMSClient.SmsResult.VerificationFailed) {
                    result.exception?.let { collector.emit(it) }
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ExceptionCollector(collector))
        }
    }

    class VerifiedStateFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

        private class VerifiedStateFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
            /**
             * Every event other than DismissEvent is dropped. finishEvents therefore fires once
             * for each DismissEvent on the event stream.
             */
            override suspend fun emit(event: Any?) {
                when (event) {
                    VerifyEvent.DismissEvent -> collector.emit(event)
                    else -> { /* NO-OP */ }
                }
            }

        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(VerifiedStateFilter(collector))
        }
    }

    inner class PhoneSendLambda(
        private val phone: String
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            phoneActionFlow.emit(phone)
        }
    }

    class EmitNullLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }

    class EmitStartedLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(VerifyEvent.Started)
        }
    }

    class EmitCompletedLambda : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(SmsOutcome.Completed)
        }
    }

    class DelayLambda : suspend (VerifyEvent) -> Unit {
        /**
         * The event is ignored. This is the 2000 ms pause that finishEvents waits before it emits.
         */
        override suspend fun invoke(event: VerifyEvent) {
            delay(2000)
        }
    }

    class EmitEmptyStringLambda2 : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit("")
        }
    }

    class CombineResultLambda : suspend (VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?) -> Triple<VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?> {
        override suspend fun invoke(
            event: VerifyEvent,
            phoneEx: PhoneClient.PhoneClientException?,
            smsEx: SMSClient.SMSClientException?
        ): Triple<VerifyEvent, PhoneClient.PhoneClientException?, SMSClient.SMSClientException?> {
            // Packing the event and both errors into one value keeps the state combine below at
            // five sources, which is the largest typed combine overload.
            return Triple(event, phoneEx, smsEx)
        }
    }

    class EmitNullLambda2 : suspend (FlowCollector<Any?>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }

    /** The topbar of the phone verify screen: its title and close icon. */
    val topbar: VerifyTopBar = topbarDataProvider.createTopbarData()

    /**
     * What the phone step hands in: the SMS client's results and the user's edits and taps. Taps
     * made before createOutput collects are kept in a one-value buffer.
     */
    class PhoneVerifyInput(val smsResults: Flow<SMSClient.SmsResult>) {
        // tryEmit never suspends. With one extra slot and the default suspend overflow, it returns
        // false and drops the value while a collector has not yet taken the previous one.
        internal val credentials = MutableSharedFlow<String>(extraBufferCapacity = 1)
        internal val countries = MutableSharedFlow<Country>(extraBufferCapacity = 1)
        internal val phones = MutableSharedFlow<String>(extraBufferCapacity = 1)
        internal val codes = MutableSharedFlow<String>(extraBufferCapacity = 1)
        internal val resendTaps = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        internal val submits = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /** The number the phone number hint gave, country code included. */
        fun onCredentialReceived(phoneNumber: String) { credentials.tryEmit(phoneNumber) }
        fun onCountryChange(country: Country) { countries.tryEmit(country) }
        fun onPhoneChange(phone: String) { phones.tryEmit(phone) }
        fun onCodeChange(code: String) { codes.tryEmit(code) }
        fun onResendTap() { resendTaps.tryEmit(Unit) }
        /** The phone is confirmed: its code is asked for. */
        fun onResendHandled() { submits.tryEmit(Unit) }

        // The call forms of ActionPhoneVerifyActivity
        fun onCredentialRetrieved(phoneNumber: String) = onCredentialReceived(phoneNumber)
        // The verify tap and onResendHandled both feed submits, so either one starts normalizing
        // and sending the current number.
        fun onVerifyTap() = onResendHandled()
    }

    /**
     * What the screen shows and what it hands to the SMS client: the numbers to send a code to,
     * the resend requests (the client drops its pending verification), the codes to check.
     */
    class PhoneVerifyOutput(
        val state: StateFlow<VerifyContent>,
        val phoneNumbers: Flow<String>,
        val resendRequests: Flow<Unit>,
        val codes: Flow<String>,
        val snackMessages: Flow<SnackMessage?>,
        val topbar: StateFlow<VerifyTopBar>,
        /** A verified phone closes the screen, two seconds after the success shows. */
        val finishEvents: Flow<Unit>,
    ) {
        // The names ActionPhoneVerifyActivity reads them by
        val codeRequests: Flow<String> get() = phoneNumbers
        val disposals: Flow<Unit> get() = resendRequests
        val codeVerifications: Flow<String> get() = codes
    }

    /**
     * Each call builds a new set of flows and collectors in scope. Two calls run both sets side by
     * side, and both sets share timerJob.
     */
    fun bind(input: PhoneVerifyInput): PhoneVerifyOutput = createOutput(input)

    /**
     * This holds the countdown that is currently running, so that the next sent code can cancel it
     * before starting a new one.
     */
    private var timerJob: Job? = null

    // The country of the device locale's region ("en_US"), else the one of its language code, else the first known one.
    private fun defaultCountry(): Country =
        Country.countries.firstOrNull { it.code == deviceSettingManager.locale?.substringAfter('_', "")?.take(2) }
            ?: Country.countries.firstOrNull { it.code.equals(deviceSettingManager.locale?.take(2), ignoreCase = true) }
            ?: Country.countries.first()

    /**
     * state can only emit once all five of its sources have a value. The onStart emissions on
     * event and outcome provide those values at once, and the stateIn initial value covers the
     * time before the first combine.
     */
    fun createOutput(input: PhoneVerifyInput): PhoneVerifyOutput {
        // Eagerly starts a single collection of the SMS results as soon as this line runs. Every
        // derived flow below reads from that one collection. With no replay, each collector sees
        // only the results emitted after it subscribes.
        val sms = input.smsResults.shareIn(scope, SharingStarted.Eagerly)
        val country = MutableStateFlow(defaultCountry())
        val phone = MutableStateFlow("")
        val code = MutableStateFlow("")
        // This is the number of seconds left before a resend, starting at 0 until a code is sent.
        val timer = MutableStateFlow(0)
        // A null error means no error is shown. These errors are set and cleared only by the
        // collectors in this method.
        val phoneError = MutableStateFlow<PhoneClient.PhoneClientException?>(null)
        val smsError = MutableStateFlow<SMSClient.SMSClientException?>(null)

        // These collectors mirror each edit into the state flows. The last value written wins,
        // whether it comes from an edit or from a parsed hint.
        input.countries.onEach { country.value = it }.launchIn(scope)
        input.phones.onEach { phone.value = it }.launchIn(scope)
        input.codes.onEach { code.value = it }.launchIn(scope)
        // A hinted number is split into its country and national number when it parses.
        input.credentials.onEach { hinted ->
            phoneClient.parsePhone(hinted)?.let { (parsedCountry, number) ->
                country.value = parsedCountry
                // When parsePhone returns null, the hinted number is ignored and the country and
                // number keep their current values.
                phone.value = number
            }
        }.launchIn(scope)

        // This emits whenever the country or the number changes. Both are state flows, so it also
        // emits their starting values at once.
        val countryPhone = combine(country, phone) { c, p -> ResultPairLambda()(c, p) }
        // A changed country or number clears the errors shown for the previous one.
        PairValueFlow(countryPhone).onEach {
            phoneError.value = null
            smsError.value = null
        }.launchIn(scope)
        // Editing the code clears only the SMS error. A phone error stays until the country or the
        // number changes.
        code.onEach { smsError.value = null }.launchIn(scope)
        // A failure whose exception is not an SMSClientException sets smsError to null, so any
        // older SMS error is cleared rather than kept.
        ExceptionFlow(sms).onEach { smsError.value = it as? SMSClient.SMSClientException }.launchIn(scope)

        // Each sent code restarts a 60 second countdown.
        SmsSuccessFlow(sms).onEach {
            // Without the cancel, an older countdown would keep writing timer, and the shown
            // seconds would jump between the two countdowns.
            timerJob?.cancel()
            // 60 downTo 0 gives 61 values: 60, 59 and so on down to 0. Each value is written to
            // timer before the delay step, so the countdown ends with timer at 0, where it stays.
            timerJob = (60 downTo 0).asFlow()
                .onEach { timer.value = it }
                .onEach { com.braredor.kmm.feature.profile.action.phoneverify.DelayLambda()(it) }
                .launchIn(scope)
        }.launchIn(scope)

        // A verified number logs in, or verifies the signed-in user's phone.
        val resultHandler = VerifyResultHandler(userStateUseCase, userProvider)
        // userId is read at each completion, so the handler gets the user who is signed in at that
        // moment.
        sms.filterIsInstance<SMSClient.SmsResult.VerificationCompleted>()
            .onEach { resultHandler(it, userBasicManager.userId) }
            .launchIn(scope)

        // The outcome of this screen's own login (VerifyResultHandler's tag -2), not of another sign-in.
        val ownLogin = userStateUseCase.sessionState.filter { (it.request as? UserRepositoryConfig.ActionAuthWithFirebaseParams)?.tag == -2 }
        // This feeds both the event stream and the snack messages.
        val useCaseStates = PhoneVerifyFilter(merge(ownLogin, userProvider.states))
        // The Started emission comes first, so the combine below has an event before any SMS
        // result or use-case state arrives.
        val event = merge(
            SmsActionFlow(sms),
            flow<VerifyEvent> { useCaseStates.collect(UiActionCollector(this)) },
        ).onStart { emit(VerifyEvent.Started) }
        // The phone step until a code is sent, the code step after; a new number goes back.
        val outcome = merge(
            SmsResultFlow(sms).filterNotNull(),
            PairEventFlow(countryPhone).map { SmsOutcome.Completed },
        ).onStart { emit(SmsOutcome.Completed) }
        // Any change in the event or in either error produces a new Triple, and with it a new
        // state.
        val eventAndErrors = combine(event, phoneError, smsError) { e, p, s -> CombineResultLambda()(e, p, s) }

        // Changing any input rebuilds the whole state. Because sharing is Eagerly, state.value
        // stays current even while nothing collects it. The initial value uses the same starting
        // values as the flows above, so it matches the first combined state unless an input has
        // already arrived.
        val state = combine(countryPhone, code, timer, outcome, eventAndErrors) { cp, codeText, seconds, step, triple ->
            phoneVerifyStateMapper.buildState(cp.first, cp.second, codeText, seconds, step, triple.first, triple.second, triple.third)
        }.stateIn(
            scope, SharingStarted.Eagerly,
            phoneVerifyStateMapper.buildState(defaultCountry(), "", "", 0, SmsOutcome.Completed, VerifyEvent.Started, null, null)
        )

        // The confirmed number is normalized first; a number that does not normalize shows its error.
        val phoneNumbers = MutableSharedFlow<String>()
        // The country and number are read at the moment of the tap, so the tap uses the latest
        // edits that have reached the state flows.
        input.submits.onEach {
            try {
                // phoneNumbers has no replay or buffer. This emit waits until every current
                // collector takes the number, and with no collector the number is lost.
                phoneNumbers.emit(phoneClient.normalizePhone(country.value, phone.value))
            } catch (e: PhoneClient.PhoneClientException) {
                // Nothing is emitted for a number that fails to normalize. The error stays shown
                // until the country or the number changes.
                phoneError.value = e
            }
        }.launchIn(scope)

        // A state gives a message only when its error is an AppError and DataStore2.isError is
        // true. mapNotNull drops every other state, so no null SnackMessage is emitted here.
        val snacks = useCaseStates
            .mapNotNull { store -> (store.error as? AppError)?.takeIf { DataStore2.isError(store) } }
            .map { SnackMessage(messageProvider.describeApiError(it)) }

        // Apart from the state flow and topbar, these flows do not replay. A collector that starts
        // late misses anything emitted before it subscribed.
        return PhoneVerifyOutput(
            state = state,
            phoneNumbers = phoneNumbers,
            resendRequests = input.resendTaps,
            codes = CodeLengthFlow(code),
            snackMessages = snacks,
            topbar = MutableStateFlow(topbar),
            finishEvents = VerifiedStateFlow(event)
                .onEach { DelayLambda()(it as VerifyEvent) }
                .map { },
        )
    }
}
