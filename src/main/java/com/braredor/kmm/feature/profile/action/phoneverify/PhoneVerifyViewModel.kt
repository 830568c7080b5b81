/*
 * Drives a two-page phone verification screen: the user enters a phone number, then the code
 * received by SMS. A caller builds an Input, passes it to bind, and reads the returned Output.
 * bind forwards Input events into private shared flows. The pipelines started in init combine
 * those flows into the state flow through createState. Submitting the phone emits the normalized
 * number on sendSms. SMS results from the Input switch to the code page, start the countdown and
 * fill in the code. A Verified result calls verify and log on the use cases, and success of the
 * verify use case emits close.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.kmm.client.sms.SMSClient
import app.errors.ApiErrorMessages
import errors.InvalidArgumentError
import fetch.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.usecase.UserStateUseCase
import com.braredor.kmm.usecase.UserStateUseCase2
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import country.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.phoneverify.ui.PhoneVerifyStateMapper
import region.DeviceRegion
import user.UserRepository
import app.phoneverify.TopbarDataProvider
import viewmodel.ScopedViewModel

class PhoneVerifyViewModel(
    userRepository: UserRepository,
    userBasicManager: UserBasicManager,
    deviceSettingManager: DeviceSettingManager,
    phoneClient: PhoneClient,
    userPhoneVerifyActionUseCase: UserStateUseCase2,
    userLogActionUseCase: UserStateUseCase,
    topbarFactory: TopbarDataProvider,
    errorFactory: ApiErrorMessages,
    contentFactory : PhoneVerifyStateMapper,
    errorMessages: ApiErrorMessages,
    requestStateFlow: Flow<DataState>,
    smsFlow: Flow<SMSClient.SmsResult?>,
    resendFlow: Flow<Unit>,
) : ScopedViewModel() {
    /**
     * Set only by onCodeInput, from the first half of the pair returned by parsePhone.
     */
    private val _phoneFlow = MutableStateFlow<PhoneNumber?>(null)
    private val _phoneActionFlow = MutableStateFlow(PhoneNumberAdapter.Action.Input)
    /**
     * Holds the last text passed to onCodeInput. A MutableStateFlow skips a value equal to the
     * current one, so re-entering the same text does not clear errorFlow again.
     */
    private val _smsResultFlow = MutableStateFlow<String?>(null)

    // Invalid-argument error carried by the request state, if any
    private val invalidArgumentFlow = requestStateFlow
        .map { it.err?.type as? InvalidArgumentError }

    // Error text for an invalid argument, cleared whenever a new code is entered
    val errorFlow: Flow<PhoneVerifyError?> = merge(
        invalidArgumentFlow.map { error -> error?.let { PhoneVerifyError(errorMessages.messageFor(it)) } },
        _smsResultFlow.map { null },
    )

    /**
     * Passes through only VerificationCompleted results and drops every other SMS result.
     */
    val smsCompletedFlow = smsFlow
        .filterIsInstance<SMSClient.SmsResult.VerificationCompleted>()

    // Clears the code input on every SMS event
    val codeResetFlow = smsFlow
        .map { "" }

    /**
     * Emits Idle once for the initial null and again for each new value passed to onCodeInput.
     */
    val stateFlow = _smsResultFlow
        .map { State.Idle }

    // Unit while a resend is possible, null while the SMS is being launched
    val resendEnabledFlow = combine(resendFlow, smsFlow) { _, sms ->
        when (sms) {
            is SMSClient.SmsResult.LaunchSMS -> null
            else -> Unit
        }
    }

    /**
     * The input is stored in _smsResultFlow whether or not parsePhone returns a pair. The phone
     * and action flows change only when it does.
     */
    val onCodeInput: suspend (String) -> Unit = { input ->
        phoneClient.parsePhone(input)?.let {
            _phoneFlow.emit(it.first)
            _phoneActionFlow.emit(it.second)
        }
        _smsResultFlow.emit(input)
    }

    /**
     * Idle is the only state, so stateFlow carries no data beyond the moment it emits.
     */
    sealed class State {
        object Idle : State()
    }

    /**
     * Holds the running countdown so that a new CodeSent can cancel it before starting another
     * one. Without this, two countdowns would emit into timer at once.
     */
    private var timerJob : Job? = null

    private val deviceSettingManager = deviceSettingManager

    private val contentMapper = contentFactory

    /**
     * Property initializers run in declaration order, and createState reads contentMapper and
     * deviceSettingManager. This line must therefore stay below them.
     */
    private val state = MutableStateFlow(createState())
    /**
     * Built once at construction, and nothing here updates it afterwards.
     */
    private val topbar = MutableStateFlow (topbarFactory.createTopbarData())

    /**
     * Has no replay, so an error emitted while nobody collects Output.error is lost.
     */
    private val errorEvent = MutableSharedFlow<PhoneVerifyError>(0)
    /**
     * Flows with a replay of one keep their last value for late collectors. The zero-replay flows
     * below carry one-off events.
     */
    private val smsValidate = MutableSharedFlow<SMSClient.SmsResult>(1)
    private val countryChange = MutableSharedFlow<Country>(1)
    private val phone = MutableSharedFlow<String>(1)
    private val errorPhone: MutableSharedFlow<PhoneClient.PhoneClientException> = MutableSharedFlow(1)
    private val code: MutableSharedFlow<String> = MutableSharedFlow(1)
    private val timer = MutableSharedFlow<Int>(1)
    private val close = MutableSharedFlow<Unit>(1)
    private val verify = MutableSharedFlow<Unit>(0)
    private val phoneAutofill = MutableSharedFlow<String>(0)
    private val sendSms = MutableSharedFlow<String>(0)
    private val resend: MutableSharedFlow<Unit> = MutableSharedFlow(0)
    private val verifyCode = MutableSharedFlow<String>(0)

    // The flows CodeEmitter and CountEmitter emit into: the typed code and the countdown.
    internal val codeErrorFlow: MutableSharedFlow<String> get() = code
    /**
     * Exposes timer under this name, so values emitted here set the countdown shown in the state.
     */
    internal val countryChangeFlow: MutableSharedFlow<Int> get() = timer

    init {

        // distinctUntilChanged drops an error equal to the one just emitted, so the same failure
        // reported twice in a row reaches errorEvent once.
        merge(userRepository.phoneUpdateState, userRepository.phoneVerifyState, userRepository.userState)
            .mapNotNull { it.error }
            .map { errorFactory.create(it) }
            .distinctUntilChanged()
            .onEach { errorEvent.emit(it) }
            .launchIn(scope)

        // Selected country and typed phone, starting from the device's country and an empty phone.
        val countryPhone = combine(
            countryChange.onStart { emit(defaultCountry()) },
            phone.onStart { emit("") },
        ) { country, phoneText -> country to phoneText }
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Code typed by the user or read from the received SMS.
        val codeText = merge(
            smsValidate.filterIsInstance<SMSClient.SmsResult.CodeReceived>().map { it.code },
            code.onStart { emit("") },
        ).shareIn(scope, SharingStarted.Eagerly, 1)

        // Loading is checked before success, so a state that is both loading and successful counts
        // as Loading.
        val useCaseStatus = merge(userPhoneVerifyActionUseCase.state, userLogActionUseCase.state)
            .map {
                when {
                    it.isLoading -> VerifyStatus.Loading
                    it.isSuccess -> VerifyStatus.Success
                    else -> VerifyStatus.None
                }
            }

        // The latest emission from any source wins. For example, typing 1234 gives Loading, then
        // the use case success gives Success, and one second later None. CodeSent resets the
        // status to None, and every other SMS result sets Loading.
        val status = merge(
            smsValidate.map { if (it is SMSClient.SmsResult.CodeSent) VerifyStatus.None else VerifyStatus.Loading },
            useCaseStatus,
            verifyCode.map { VerifyStatus.Loading },
            useCaseStatus
                .filter { it == VerifyStatus.Success }
                .onEach { delay(1000L) }
                .map { VerifyStatus.None },
        ).onStart { emit(VerifyStatus.None) }

        // Any change of the country or phone text, and any use-case request or state, returns to
        // the Phone page. Only CodeSent moves to the Code page, so editing the phone after a code
        // was sent goes back to phone entry.
        val page = merge(
            merge(
                userLogActionUseCase.requests.map { },
                userLogActionUseCase.state.map { },
                userPhoneVerifyActionUseCase.state.map { },
                countryPhone,
            )
                .map { Page.Phone }
                .onStart { emit(Page.Phone) },
            smsValidate
                .map { if (it is SMSClient.SmsResult.CodeSent) Page.Code else null }
                .filterNotNull(),
        )

        // The phone error clears on any country or phone change. The SMS error is the exception of
        // a Failure and clears on any other SMS result, a country or phone change, or typed code.
        // Each source starts with null so combine can emit before any error occurs.
        val statusAndErrors = combine(
            status,
            merge(errorPhone, countryPhone.map { null }).onStart { emit(null) },
            merge(
                smsValidate.map { (it as? SMSClient.SmsResult.Failure)?.exception },
                countryPhone.map { null },
                code.map { null },
            ).onStart { emit(null) },
        ) { progress, phoneError, smsError -> Triple(progress, phoneError, smsError) }

        // combine waits for every source to emit once. The onStart values and the replayed
        // countryPhone and codeText make the first state appear at once, and distinctUntilChanged
        // skips states equal to the previous one.
        combine(
            countryPhone,
            codeText,
            timer.onStart { emit(0) },
            page,
            statusAndErrors,
        ) { countryAndPhone, codeValue, time, currentPage, triple ->
            createState(
                countryAndPhone.first,
                countryAndPhone.second,
                codeValue,
                time,
                currentPage,
                triple.first,
                triple.second,
                triple.third,
            )
        }
            .distinctUntilChanged()
            .onEach { state.emit(it) }
            .launchIn(scope)

        // A submit is dropped when the latest SMS result paired with it is Loading. Otherwise the
        // number is normalized with the selected country and sent out on sendSms.
        verify
            .withLatestFrom(smsValidate) { _, result -> if (result is SMSClient.SmsResult.Loading) null else Unit }
            .filterNotNull()
            .withLatestFrom(countryPhone) { _, countryAndPhone ->
                try {
                    sendSms.emit(phoneClient.normalizePhone(countryAndPhone?.first, countryAndPhone?.second))
                } catch (e: PhoneClient.PhoneClientException) {
                    // A number that cannot be normalized becomes the phone error in the state
                    // instead of an SMS request.
                    errorPhone.emit(e)
                }
            }
            .launchIn(scope)

        phoneAutofill.onEach { autofill ->
            try {
                // An autofilled number is normalized without a country and then treated like typed
                // phone text, so it feeds countryPhone.
                phone.emit(phoneClient.normalizePhone(null, autofill))
            } catch (e: PhoneClient.PhoneClientException) {
                errorPhone.emit(e)
            }
        }.launchIn(scope)

        // Each sent code restarts a 60 second countdown.
        smsValidate
            .filterIsInstance<SMSClient.SmsResult.CodeSent>()
            .onEach {
                timerJob?.cancel()
                // The range 60 downTo 0 yields 61 values, with a one-second delay after each. 60
                // shows at once and 0 arrives after sixty seconds.
                timerJob = (60 downTo 0).asFlow()
                    .onEach { timer.emit(it) }
                    .onEach { delay(1000L) }
                    .launchIn(scope)
            }
            .launchIn(scope)

        // The initial empty text is filtered out. Every non-empty code, typed or read from the
        // SMS, is emitted on verifyCode and sets the status to Loading.
        codeText
            .filter { it.isNotEmpty() }
            .onEach { verifyCode.emit(it) }
            .launchIn(scope)

        // The one-second debounce makes a burst of Verified results trigger only one verification,
        // paired with the latest basic user data.
        smsValidate
            .filterIsInstance<SMSClient.SmsResult.Verified>()
            .debounce(1000L)
            .withLatestFrom(userBasicManager.userBasic) { _, user ->
                userPhoneVerifyActionUseCase.verify(user)
                // Runs after verify for the same user, each time the debounced Verified result
                // fires.
                userLogActionUseCase.log(user)
            }
            .launchIn(scope)

        // Every successful state of the verify use case emits close, including a repeated success.
        userPhoneVerifyActionUseCase.state
            .filter { it.isSuccess }
            .onEach { close.emit(Unit) }
            .launchIn(scope)

    }

    /**
     * The when has no else branch, so it must name every DeviceRegion value to compile. A new
     * region needs a new branch here.
     */
    private fun toCountry(region: DeviceRegion): Country = when (region) {
        DeviceRegion.Austria -> Country.austria
        DeviceRegion.Belgium -> Country.belgium
        DeviceRegion.Canada -> Country.canada
        DeviceRegion.France -> Country.france
        DeviceRegion.Germany -> Country.germany
        DeviceRegion.Ireland -> Country.ireland
        DeviceRegion.Italy -> Country.italy
        DeviceRegion.Luxembourg -> Country.luxembourg
        DeviceRegion.Monaco -> Country.monaco
        DeviceRegion.Morocco -> Country.morocco
        DeviceRegion.Netherlands -> Country.netherlands
        DeviceRegion.Portugal -> Country.portugal
        DeviceRegion.Spain -> Country.spain
        DeviceRegion.Switzerland -> Country.switzerland
        DeviceRegion.UnitedKingdom -> Country.unitedKingdom
        DeviceRegion.UnitedStates -> Country.unitedStates
    }

    /**
     * With no arguments this gives the initial screen: default country, empty texts, no countdown,
     * Phone page, None status and no errors.
     */
    private fun createState(
        country: Country = defaultCountry(),
        phone: String = "",
        code: String = "",
        timer: Int = 0,
        page: Page = Page.Phone,
        status: VerifyStatus = VerifyStatus.None,
        phoneError: PhoneClient.PhoneClientException? = null,
        smsError: SMSClient.SMSClientException? = null,
    ): PhoneVerifyState = contentMapper.create(country, phone, code, timer, page, status, phoneError, smsError)

    // Country matching the device locale, else the one of the device region.
    private fun defaultCountry(): Country =
        Country.all.firstOrNull { it.code == deviceSettingManager.locale.split('-', '_').getOrNull(1) }
            ?: toCountry(deviceSettingManager.region)

    /**
     * Each call starts new collectors in scope and replaces the Input's text callbacks, so it is
     * meant to be called once per Input. Events sent before this call are not forwarded.
     */
    fun bind(input: Input): Output {
        input.phoneAutofill.onEach { phoneAutofill.emit(it) }.launchIn(scope)
        input.countrySelected.onEach { countryChange.emit(it) }.launchIn(scope)
        // The text is written into the state immediately so the field follows typing. The emit
        // then runs in a coroutine, and the combined pipeline later replaces the state with a
        // recomputed one.
        input.onPhoneTextChanged = { phone ->
            state.update { it.copy(phone = it.phone.copy(phoneText = phone)) }
            scope.launch { this@PhoneVerifyViewModel.phone.emit(phone) }
        }
        input.phoneSubmit.onEach { verify.emit(it) }.launchIn(scope)
        input.onCodeTextChanged = { code ->
            state.update { it.copy(code = it.code.copy(codeText = code)) }
            scope.launch { this@PhoneVerifyViewModel.code.emit(code) }
        }
        input.resend.onEach { resend.emit(it) }.launchIn(scope)
        // Every SMS client result goes into smsValidate, which drives the page, status, countdown,
        // code text and verification.
        input.smsClientResult.onEach { smsValidate.emit(it) }.launchIn(scope)
        // Hands out the view model's own flows, typed as read-only Flow and StateFlow.
        return object : Output {
            override val topbar: StateFlow<Any?> = this@PhoneVerifyViewModel.topbar
            override val error: Flow<PhoneVerifyError> = errorEvent
            override val sendSms: Flow<String> = this@PhoneVerifyViewModel.sendSms
            override val state: StateFlow<PhoneVerifyState> = this@PhoneVerifyViewModel.state
            override val resend: Flow<Unit> = this@PhoneVerifyViewModel.resend
            override val verifyCode: Flow<String> = this@PhoneVerifyViewModel.verifyCode
            override val close: Flow<Unit> = this@PhoneVerifyViewModel.close
        }
    }

    companion object

    /**
     * Button and selection events are emitted from its own scope because emit suspends. Its flows
     * have no replay and no buffer, so an event emitted before bind starts collecting is dropped.
     */
    class Input(val smsClientResult: Flow<SMSClient.SmsResult>) {

        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        private val countrySelectedEvents = MutableSharedFlow<Country>()
        val countrySelected: Flow<Country> = countrySelectedEvents

        private val phoneAutofillEvents = MutableSharedFlow<String>()
        val phoneAutofill: Flow<String> = phoneAutofillEvents

        private val phoneSubmitEvents = MutableSharedFlow<Unit>()
        val phoneSubmit: Flow<Unit> = phoneSubmitEvents

        private val resendEvents = MutableSharedFlow<Unit>()
        val resend: Flow<Unit> = resendEvents

        var onPhoneTextChanged: ((String) -> Unit)? = null
        /**
         * Null until bind sets it, so text changes made earlier are ignored.
         */
        var onCodeTextChanged: ((String) -> Unit)? = null

        fun onCodeTextChange(newCodeText: String) {
            onCodeTextChanged?.invoke(newCodeText)
        }

        fun onCountrySelect(country: Country) {
            scope.launch { countrySelectedEvents.emit(country) }
        }

        fun onPhoneAutofill(phoneAutofillText: String) {
            scope.launch { phoneAutofillEvents.emit(phoneAutofillText) }
        }

        fun onPhoneTextChange(newPhoneText: String) {
            onPhoneTextChanged?.invoke(newPhoneText)
        }

        fun onResendClick() {
            scope.launch { resendEvents.emit(Unit) }
        }

        fun onPhoneSubmitClick() {
            scope.launch { phoneSubmitEvents.emit(Unit) }
        }
    }

    /**
     * The view model's results: the screen state and top bar, one-off errors, outgoing SMS and
     * verification requests, resend clicks and a close signal.
     */
    interface Output {
        val state: StateFlow<PhoneVerifyState>
        val topbar: StateFlow<Any?>
        val error: Flow<PhoneVerifyError>
        val resend: Flow<Unit>
        val sendSms: Flow<String>
        val verifyCode: Flow<String>
        val close: Flow<Unit>
    }

    /**
     * Progress shown on the screen. Success lasts one second before the status falls back to None.
     */
    sealed class VerifyStatus {
        data object Loading : VerifyStatus()
        data object None : VerifyStatus()
        data object Success : VerifyStatus()
    }

    /**
     * Chosen in init: Phone until CodeSent arrives, then Code until the next phone or use-case
     * change.
     */
    sealed class Page {
        data object Code : Page()
        data object Phone : Page()
    }
}
