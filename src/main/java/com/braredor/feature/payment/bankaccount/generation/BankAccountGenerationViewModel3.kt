package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.data.config.BankAccountGenerationConfig
import res.StringIds
import app.snack.BankAccountGenerationSnackData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import account.labels.AccountLabelProvider
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import bankinput.BankAccountInput
import bank.account.buttons.BankAccountButtonsFactory
import com.braredor.manager.BankAccountValidator
import com.braredor.model.viewmodel.address.list.AddressListFlows
import app.subscription.help.ContextLabelProvider
import app.country.CountryStrings
import app.bankaccount.currency.BankAccountGenerationCurrencyMapper
import bankaccount.EmptyStateFactory
import bankaccount.ui.BankAccountGenerationFormFactory
import app.bank.generation.BankAccountGenerationInputFactory
import bank.iban.IbanGenerationFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import mapper.BankAccountMapper
import app.title2.TitleProviderFactory
import app.ui.title.TitleProviderWrapper

/**
 * Ignores the string it receives and only suspends for 700 ms, so whatever awaits it is held back
 * by that time per value.
 */
internal val delayedStringMapper: suspend (String) -> Unit = { delay(700L) }

// Passes the option through only while the flag is set.
internal val enabledOptionSelector: suspend (BankAccountGenerationConfig.Option, Boolean) -> BankAccountGenerationConfig.Option? =
    { option, enabled -> if (enabled) option else null }

class ApplicationStringMatchFlow(
    val flow: Flow<String>,
    val viewModel: BankAccountGenerationViewModel3,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect builds a new collector and collects the upstream flow again.
        flow.collect(ApplicationStringMatchCollector(collector, viewModel))
    }
}

class ApplicationStringMatchCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The resource string is looked up again for every value, so each value is compared
        // against the current text. Any value that differs is dropped and nothing is emitted for
        // it.
        if (value == viewModel.getApplication<android.app.Application>().getString(StringIds.matchedSelection)) collector.emit(value)
    }
}

class MappedConfigFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigCollector(collector, viewModel))
    }
}

class MappedConfigCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry. A null title is passed downstream, not skipped.
        return collector.emit(viewModel.ibanClient.formatTitle(value))
    }
}

class ApplicationStringFilterFlow(
    val flow: Flow<String>,
    val viewModel: BankAccountGenerationViewModel3,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ApplicationStringFilterCollector(collector, viewModel))
    }
}

class ApplicationStringFilterCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Both excluded strings are looked up per value. A value is dropped if it equals either
        // one, and every other value, including an empty one, is passed on unchanged.
        if (value != viewModel.getApplication<android.app.Application>().getString(StringIds.firstExcludedSelection) &&
            value != viewModel.getApplication<android.app.Application>().getString(StringIds.secondExcludedSelection)
        ) {
            collector.emit(value)
        }
    }
}

class InvertedOpenStateFlow(
    val flow: Flow<BankAccountGenerationProxyState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(InvertedOpenStateCollector(collector))
    }
}

class InvertedOpenStateCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BankAccountGenerationProxyState> {
    override suspend fun emit(value: BankAccountGenerationProxyState) {
        // Emits exactly one Boolean per state, the negation of isLoadingOrSucceeded(), so repeated
        // states give repeated values.
        collector.emit(!value.isLoadingOrSucceeded())
    }
}

class StringWrapCollector(
    private val collector: FlowCollector<BankAccountGenerationSnackData>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Wraps every string, whatever its content, in its own snack data.
        collector.emit(BankAccountGenerationSnackData(value))
    }
}

class MappedConfigDescriptionFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigDescriptionCollector(collector, viewModel))
    }
}

class MappedConfigDescriptionCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry, and a null description is passed on as it is.
        return collector.emit(viewModel.ibanClient.formatDescription(value))
    }
}

class MappedConfigLabelFlow(
    val flow: Flow<BankAccountGenerationConfig.Entry>,
    private val viewModel: BankAccountGenerationViewModel3,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MappedConfigLabelCollector(collector, viewModel))
    }
}

class MappedConfigLabelCollector(
    private val collector: FlowCollector<String?>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<BankAccountGenerationConfig.Entry> {
    override suspend fun emit(value: BankAccountGenerationConfig.Entry) {
        // Emits one result per entry, and a null label is passed on as it is.
        return collector.emit(viewModel.ibanClient.formatLabel(value))
    }
}

// Lets through only the params the view model's client reports no problem for.
private class FilteredBankAccountFlow(
        val flow: Flow<BankAccountRepositoryConfig.PostParams>,
        val viewModel: BankAccountGenerationViewModel3
    ) : Flow<BankAccountRepositoryConfig.PostParams> by flow
        .filter({
            // A non-null result drops the params silently, so nothing downstream sees the rejected
            // value.
            viewModel.ibanClient.validate(it) == null
        })


/**
 * Emits each state's last repository error and skips states that have none.
 */
private class NonNullStringFlow(
        val flow: Flow<BankAccountGenerationProxyState>,
    ) : Flow<String> by flow
        .mapNotNull({ it.lastRepositoryError })

class BankAccountGenerationViewModel3(
    val ibanClient: BankAccountValidator,
    application: Application
) : AndroidViewModel(application) {
    // Internal dependencies
    private val accountResolver = BankAccountGenerationInputFactory()
    private val bankSelector = BankAccountButtonsFactory()
    private val ibanResolver = BankAccountGenerationFormFactory()
    private val formValidator = BankAccountMapper()
    private val preferenceStore = EmptyStateFactory(application)
    private val draftStore = IbanGenerationFactory(application)
    private val countrySelector = BankAccountGenerationCurrencyMapper()
    private val bankNameStore = AccountLabelProvider(application)
    private val holderNameStore = ContextLabelProvider(application)
    private val addressStore = TitleProviderWrapper(application)
    private val accountNumberStore = TitleProviderFactory(application)
    private val routingStore = CountryStrings(application)

    interface FlowInput {
        val iban: Flow<BankAccountInput>
        val bankName: Flow<Unit>
        val accountHolder: Flow<Boolean>
        val currency: Flow<String>
        val country: Flow<CharSequence>
        val address: Flow<Unit>
        val routingNumber: Flow<Boolean>
        val accountNumber: Flow<Boolean>
        val postalCode: Flow<Unit>
        val city: Flow<CharSequence>
        val region: Flow<CharSequence>
        val ibanRequired: Flow<Boolean>
        val countryName: Flow<CharSequence>
    }

    /**
     * Wires the inputs into the output flows. Nothing runs until a flow is collected, and each
     * collector runs its own chain, so input.iban is collected once per derived flow that uses it.
     */
    fun createStateProvider(input: FlowInput): FlowOutput {
        val inputReady = input.iban.map { }
        // Only the first prefilled value is used
        val prefilledIban = input.iban.map { ibanClient.initialIban(it) }.take(1)
        // Keeps the value returned by withLatestFrom only when it is not null.
        val submitClicks = AddressListFlows.withLatestFrom(input.address, inputReady) { click, _ -> click }.filterNotNull()
        val validation = submitClicks.map { ibanClient.validate() }
        val passThrough = input.postalCode
        val bankNameClicks = AddressListFlows.withLatestFrom(input.bankName, inputReady) { click, _ -> click }.filterNotNull()

        // A new input clears the text fields and restores the default currency
        val inputChanges = input.iban.map { }
        val fieldReset = inputChanges.map { "" }
        val currencyReset = inputChanges.map { "EUR" }

        // The leading "" lets combine emit before the user types. fieldReset clears the value
        // whenever a new iban input arrives. Text is trimmed, so "  Paris " becomes "Paris".
        val countryName = merge(flowOf(""), input.countryName.map { it.toString() }.map { it.trim() }, fieldReset)
        val region = merge(flowOf(""), input.region.map { it.toString() }.map { it.trim() }, fieldReset)
        val city = merge(flowOf(""), input.city.map { it.toString() }.map { it.trim() }, fieldReset)
        val country = merge(flowOf(""), input.country.map { it.toString() }.map { it.trim() }, fieldReset)
        // Defaults to "EUR" and returns to it on every new iban input.
        val currency = merge(flowOf("EUR"), input.currency, currencyReset)
        // Emits only once all five have a value. Thanks to the seeds, the first emission is ("",
        // "", "", "", "EUR").
        val fields = combine(countryName, region, city, country, currency) { countryNameValue, regionValue, cityValue, countryValue, currencyValue ->
            BankAccountMapper.Fields(countryNameValue, regionValue, cityValue, countryValue, currencyValue)
        }

        // Visibility flags start hidden (false) so the sections below can be combined before any
        // flag arrives.
        val accountHolderShown = merge(flowOf(false), input.accountHolder)
        val ibanRequired = merge(flowOf(false), input.ibanRequired)
        val accountNumberShown = merge(flowOf(false), input.accountNumber)
        val routingNumberShown = merge(flowOf(false), input.routingNumber)

        val mappedFields = combine(input.iban, fields, currency) { ibanInput, fieldValues, _ ->
            formValidator.toConfig(ibanInput, fieldValues)
        }.distinctUntilChanged()
        val repositoryConfig = input.iban.map { ibanClient.configuration(it) }.distinctUntilChanged()
        val generateClicks = AddressListFlows.withLatestFrom(input.address, inputReady) { click, _ -> click }.filterNotNull()
        val generation = generateClicks.map { ibanClient.generate() }

        // Error messages, empty until the first click
        val accountHolderError = merge(flowOf(null), input.address.map { ibanClient.accountHolderError() })
        val ibanRequiredError = merge(flowOf(null), input.address.map { ibanClient.ibanRequiredError() })
        val routingNumberError = merge(flowOf(null), input.address.map { ibanClient.routingNumberError() })
        val accountNumberError = merge(flowOf(null), input.address.map { ibanClient.accountNumberError() })

        val preferenceSection = combine(input.iban, repositoryConfig) { ibanInput, config ->
            preferenceStore.create(ibanInput, config)
        }.distinctUntilChanged()
        val countrySection = combine(input.iban, currency) { ibanInput, currencyValue ->
            countrySelector.create(ibanInput, currencyValue)
        }.distinctUntilChanged()

        // Pairs the accountHolder flag with the countryName field. draftStore receives them as
        // separate arguments.
        val draftValue = combine(accountHolderShown, fields) { shown, fieldValues -> shown to fieldValues.countryName }
        val draftSection = combine(input.iban, draftValue, currency, accountHolderError) { ibanInput, value, currencyValue, error ->
            draftStore.create(ibanInput, value.first(), value.second, currencyValue, error)
        }.distinctUntilChanged()
        // Pairs the ibanRequired flag with the region field.
        val bankNameValue = combine(ibanRequired, fields) { shown, fieldValues -> shown to fieldValues.region }
        val bankNameSection = combine(input.iban, bankNameValue, currency, ibanRequiredError) { ibanInput, value, currencyValue, error ->
            bankNameStore.create(ibanInput, value.first(), value.second, currencyValue, error)
        }.distinctUntilChanged()
        // Pairs the accountNumber flag with the city field.
        val addressValue = combine(accountNumberShown, fields) { shown, fieldValues -> shown to fieldValues.city }
        val addressSection = combine(input.iban, addressValue, currency, accountNumberError) { ibanInput, value, currencyValue, error ->
            addressStore.create(ibanInput, value.first(), value.second, currencyValue, error)
        }.distinctUntilChanged()
        // Pairs the routingNumber flag with the country field.
        val holderNameValue = combine(routingNumberShown, fields) { shown, fieldValues -> shown to fieldValues.country }
        val holderNameSection = combine(input.iban, holderNameValue, currency, routingNumberError) { ibanInput, value, currencyValue, error ->
            holderNameStore.create(ibanInput, value.first(), value.second, currencyValue, error)
        }.distinctUntilChanged()

        val accountNumberSection = combine(input.iban, mappedFields) { ibanInput, config ->
            accountNumberStore.create(ibanInput, config)
        }.distinctUntilChanged()
        val routingSection = combine(input.iban, repositoryConfig) { ibanInput, config ->
            routingStore.create(ibanInput, config)
        }.distinctUntilChanged()

        // Typed combine overloads take at most five flows, so three sections are first packed into
        // a Triple and the result is combined in two stages.
        val state = combine(
            combine(
                combine(draftSection, holderNameSection, addressSection) { draft, holderName, address ->
                    Triple(draft, holderName, address)
                },
                bankNameSection,
                countrySection,
                preferenceSection
            ) { sections, bankName, countryValue, preference ->
                accountResolver.assemble(sections.first(), bankName, countryValue, preference, sections.second, sections.third)
            },
            combine(accountNumberSection, routingSection) { accountNumber, routing ->
                bankSelector.createButtons(routing, accountNumber)
            }
        ) { sections, buttons ->
            ibanResolver.createState(sections, buttons)
        }

        val inputResets = input.iban.map { }
        val resetFlags = inputResets.map { true }
        // Every new iban input triggers ibanClient.reset(). Null results from reset or generate
        // are dropped.
        val generationResults = merge(generation, resetFlags.map { ibanClient.reset() }).mapNotNull { it }
        val readyChecks = input.iban.map { }
        // The emitted false becomes true after the negation, so loading is shown before the first
        // input. After that, each input inverts ibanClient.isReady().
        val loading = readyChecks.map { ibanClient.isReady }.onStart { emit(false) }.map { ready -> !ready }

        return BankAccountFlows(
            state = state,
            viewModel = this,
            applicationInfo = generationResults,
            bankAccounts = loading,
            configs = validation,
            balances = prefilledIban,
            loading = passThrough,
            errors = bankNameClicks
        )
    }

    /**
     * Each getter exposes the flow passed under the parameter it reads. For example, the loading
     * flag arrives as bankAccounts and is served as currencyStatus, validation is served as
     * countryStatus, prefilledIban as addressStatus, and postalCode as routingStatus.
     */
    private class BankAccountFlows(
        val state: Flow<*>,
        val viewModel: BankAccountGenerationViewModel3,
        val applicationInfo: Flow<*>,
        val bankAccounts: Flow<*>,
        val configs: Flow<*>,
        val balances: Flow<*>,
        val loading: Flow<*>,
        val errors: Flow<*>
    ) : FlowOutput {
        override val ibanStatus: Flow<*> get() = state
        /**
         * This is a getter, so ibanClient.loading() is called again on every access rather than
         * once.
         */
        override val bankNameStatus: Flow<*> get() = viewModel.ibanClient.loading()
        override val accountHolderStatus: Flow<*> get() = applicationInfo
        override val currencyStatus: Flow<*> get() = bankAccounts
        override val countryStatus: Flow<*> get() = configs
        override val addressStatus: Flow<*> get() = balances
        override val accountNumberStatus: Flow<*> get() = errors
        override val routingStatus: Flow<*> get() = loading
    }

    interface FlowOutput {
        val ibanStatus: Flow<*>
        val bankNameStatus: Flow<*>
        val accountHolderStatus: Flow<*>
        val currencyStatus: Flow<*>
        val countryStatus: Flow<*>
        val addressStatus: Flow<*>
        val accountNumberStatus: Flow<*>
        val routingStatus: Flow<*>
    }
}
