/*
 * Sends typed fetch requests to the matching repository and ignores a repeat request while the
 * same key is still loading. Statuses live in one map keyed by a request's item id and value.
 * dispatch marks a key LOADING before it calls the repository. The repositories' result flows are
 * collected from construction onward, and each emitted resource writes its status back into that
 * map, which lets a later dispatch for the key run again. All work runs in one scope whose
 * SupervisorJob keeps a failing child from cancelling its siblings.
 */
package com.braredor.kmm.data.config

import app.address.AddressRepository
import app.repository2.ApplicationRepository
import app.repository.intent.ApplicationIntentRepository
import app.sybebex.repository.SybebexRepository
import app.badge.repository.BadgeRepository
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.usecase.list.InvalidInfoListRequestException
import com.braredor.kmm.util.asDispatcher
import app.controlpanel.repository.ControlPanelRepository
import creditcard.repository.CreditCardRepository
import device.DeviceRepository
import discount.repository.DiscountRepository
import app.repository.employee.EmployeeRepository2
import app.fetch.DataResource
import app.fetch.DataResource2
import app.fetch.ItemIdentified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.payment.repository.PaymentIntentRepository2
import app.config.flow.ConfigFlowSource
import app.user.UserRepository2

@Suppress("TooManyFunctions", "ReturnCount")
class ConfigCoordinator(
    private val addressRepository: AddressRepository,
    private val applicationRepository: ApplicationRepository,
    private val applicationIntentRepository: ApplicationIntentRepository,
    private val sybebexRepository: SybebexRepository,
    private val badgeRepository: BadgeRepository,
    private val bankAccountRepository: BankAccountRepository,
    private val channelRepository: ChannelRepository,
    private val controlPanelRepository: ControlPanelRepository,
    private val creditCardRepository: CreditCardRepository,
    private val deviceRepository: DeviceRepository,
    private val discountRepository: DiscountRepository,
    private val employeeRepository: EmployeeRepository2,
    private val paymentIntentRepository: PaymentIntentRepository2,
    private val subscriptionRepository: ConfigFlowSource,
    private val userRepository: UserRepository2,
) {

    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Last known status per request key. A key with no entry counts as not loading, so the first
     * dispatch for any request goes through.
     */
    private val statesByKey = HashMap<Pair<String?, Any?>, DataResource.Status>()

    /**
     * Collection starts as soon as the coordinator is built, so every emission from these
     * repositories is recorded, whether or not dispatch caused it. The channel flow is collected
     * on its own because its elements are DataResource2, which goes through putStateUpdate.
     */
    init {
        merge(
            addressRepository.addressFlow,
            applicationRepository.fetchChannel,
            applicationIntentRepository.intent,
            sybebexRepository.fetchFlow,
            badgeRepository.resultFlow(),
            bankAccountRepository.getFlow,
            controlPanelRepository.getFlow,
            creditCardRepository.cardFlow,
            deviceRepository.readFlow,
            discountRepository.discountFlow,
            employeeRepository.states,
            paymentIntentRepository.intentFlow,
            subscriptionRepository.firstFlow(),
            userRepository.idFlow,
            userRepository.meFlow,
        ).onEach { putState(it) }
            .launchIn(scope)
        (channelRepository.channelsFlow as Flow<DataResource2>)
            .onEach { putStateUpdate(it) }
            .launchIn(scope)
    }

    /**
     * Only ItemIdentified entries can be keyed; any other ConfigEntry throws. Inside dispatch,
     * that fails the launched coroutine. Inside putState or putStateUpdate, it ends collection of
     * that flow.
     */
    private fun keyOf(info: ConfigEntry): Pair<String?, Any?> = when (info) {
        is ItemIdentified -> Pair(info.itemId, info.value)
        else -> throw InvalidInfoListRequestException(info)
    }

    // Marks the request as loading; returns null when it is already loading.
    private fun tryStartLoading(info: ConfigEntry): Unit? {
        val key = keyOf(info)
        // No entry, or any status other than LOADING, lets the request proceed, so a finished
        // request can be fetched again.
        if (statesByKey[key] == DataResource.Status.LOADING) return null
        // Stored before the repository call, so a second dispatch for the same key that arrives
        // before any result is dropped.
        statesByKey[key] = DataResource.Status.LOADING
        return Unit
    }

    /**
     * Overwrites the previous status. An emitted LOADING therefore also blocks dispatch until a
     * later emission for that key replaces it.
     */
    private fun putState(data: DataResource) {
        val key = keyOf(data.request)
        statesByKey[key] = data.status
    }

    /**
     * Same bookkeeping as putState, for the channel repository's DataResource2 elements.
     */
    private fun putStateUpdate(data: DataResource2) {
        val key = keyOf(data.request)
        statesByKey[key] = data.status
    }

    /**
     * Returns at once; the check and the fetch run in a new coroutine on scope. Request types
     * without a branch fall to else and are dropped without touching any state.
     */
    fun dispatch(params: ExpandableConfig) {
        scope.launch {
            when (params) {
                is AddressConfigs.GetAddressParams -> {
                    // Example: dispatching equal GetAddressParams twice in a row. The first stores
                    // LOADING and fetches. The second finds LOADING and returns without a call,
                    // until addressFlow emits a new status for that key.
                    if (tryStartLoading(params) == null) return@launch
                    addressRepository.getAddress(params)
                }
                is ApplicationRepositoryConfig.GetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    applicationRepository.get(params)
                }
                is ApplicationIntentRepositoryConfig.GetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    applicationIntentRepository.get(params)
                }
                is SybebexRepositoryConfig.GetParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    sybebexRepository.getSybebex(params)
                }
                is BadgeRepositoryConfig.GetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    badgeRepository.fetch(params)
                }
                is BankAccountRepositoryConfig.GetParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    bankAccountRepository.fetchBankAccount(params)
                }
                is AppConfig2.GetChannelParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    channelRepository.syncChannel(params, 0L)
                }
                is ParcelConfigs.GetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    controlPanelRepository.get(params)
                }
                is CardConfig.BillingEvent -> {
                    if (tryStartLoading(params) == null) return@launch
                    creditCardRepository.fetchCard(params)
                }
                is DeviceRepositoryConfig.GetParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    deviceRepository.fetchDevice(params)
                }
                is DiscountRepositoryConfig.GetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    discountRepository.getDiscount(params)
                }
                is EmployeeRepositoryConfig.GetParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    employeeRepository.get(params)
                }
                is RepositoryConfigDefaults.PaymentIntentGetParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    paymentIntentRepository.get(params)
                }
                is SubscriptionConfigs.GetParams -> {
                    if (tryStartLoading(params) == null) return@launch
                    subscriptionRepository.fetchFirst(params)
                }
                is UserRepositoryConfig.GetUserIdParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    userRepository.fetchId(params)
                }
                is UserRepositoryConfig.GetUserMeParam -> {
                    if (tryStartLoading(params) == null) return@launch
                    userRepository.fetchMe(params)
                }
                else -> Unit
            }
        }
    }

}
