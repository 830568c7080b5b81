/*
 * Builds the reactive pipeline for a bank account entry screen. createOutput takes the
 * typed-as-Any input flows, keeps only values of the expected types, and seeds each text, focus,
 * currency and save-click flow with a starting value so that combine can emit early. These are
 * joined with the account state into one UI model per section, and nested combines then merge the
 * sections into the full form. Post, delete and fetch params, repository-error snacks and the
 * toolbar title are returned beside the form through FlowOutput. The small Flow and FlowCollector
 * wrappers filter or map strings, states and config entries, using the view model's application
 * and ibanClient.
 */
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
import bank.account.buttons.BankAccountButtonsFactory
import com.braredor.manager.BankAccountValidator
import com.braredor.model.viewmodel.address.list.AddressListFlows
import app.subscription.help.ContextLabelProvider
import app.country.CountryStrings
import app.bankaccount.currency.BankAccountGenerationCurrencyMapper
import bankaccount.EmptyStateWordingProvider
import bankaccount.ui.BankAccountGenerationFormFactory
import app.bank.generation.BankAccountGenerationInputFactory
import app.bankaccount.generation.BankAccountGenerationDeleteButtonUI
import app.bankaccount.ui.BankAccountGenerationSaveButtonUI
import app.title2.DefaultTitleProvider
import app.ui.title.StringTitleProvider
import bankaccount.ui.BankAccountGenerationFormUI
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.PageLabel
import com.braredor.util.toolbar.ToolbarItem
import evtavel.BankAccountGenerationCurrentInputUI
import kotlinx.coroutines.flow.filterIsInstance
import resources.DrawableRes
import ui.label.provider.LocalizedLabelProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import bankaccount.mapping.BankAccountMapper

/**
 * Ignores its string argument, suspends for 700 ms and returns Unit.
 */
internal val delayedStringMapper: suspend (String) -> Unit = { delay(700L) }

// Passes the option through only while the flag is set.
internal val enabledOptionSelector: suspend (BankAccountGenerationConfig.Option, Boolean) -> BankAccountGenerationConfig.Option? =
    { option, enabled -> if (enabled) option else null }

/**
 * On collection, forwards only the upstream strings that equal the localized
 * StringIds.matchedSelection text.
 */
class ApplicationStringMatchFlow(
    val flow: Flow<String>,
    val viewModel: BankAccountGenerationViewModel3,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ApplicationStringMatchCollector(collector, viewModel))
    }
}

/**
 * The comparison is exact String equality: no trimming and no case folding.
 */
class ApplicationStringMatchCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // getString runs again on every emitted value, so the text being compared is always the
        // current resource value.
        if (value == viewModel.getApplication<android.app.Application>().getString(StringIds.matchedSelection)) collector.emit(value)
    }
}

/**
 * Maps each config entry to ibanClient.formatTitle(entry), which is the entry's title. A null
 * title is emitted as null, not skipped.
 */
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

/**
 * Drops any value equal to either excluded selection string and forwards all other values
 * unchanged.
 */
class ApplicationStringFilterCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: BankAccountGenerationViewModel3,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Both resource strings are looked up for every value, and a value that matches either one
        // is swallowed.
        if (value != viewModel.getApplication<android.app.Application>().getString(StringIds.firstExcludedSelection) &&
            value != viewModel.getApplication<android.app.Application>().getString(StringIds.secondExcludedSelection)
        ) {
            collector.emit(value)
        }
    }
}

/**
 * Emits one Boolean per upstream state, the negation of isLoadingOrSucceeded().
 */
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
        collector.emit(!value.isLoadingOrSucceeded())
    }
}

/**
 * Wraps each incoming string in a BankAccountGenerationSnackData and emits it straight away.
 */
class StringWrapCollector(
    private val collector: FlowCollector<BankAccountGenerationSnackData>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(BankAccountGenerationSnackData(value))
    }
}

/**
 * Same shape as MappedConfigFlow, but it emits the entry's description. Null passes through.
 */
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
        return collector.emit(viewModel.ibanClient.formatDescription(value))
    }
}

/**
 * Same shape again, but it emits the entry's label. Null passes through.
 */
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
        return collector.emit(viewModel.ibanClient.formatLabel(value))
    }
}

// Lets through only the params the view model's client reports no problem for.
private class FilteredBankAccountFlow(
        val flow: Flow<BankAccountRepositoryConfig.PostParams>,
        val viewModel: BankAccountGenerationViewModel3
    ) : Flow<BankAccountRepositoryConfig.PostParams> by flow
        .filter({
            // Any non-null result from validate drops the params. The filter runs inside each
            // collection, so every collector of confirmations validates again.
            viewModel.ibanClient.validate(it) == null
        })


/**
 * Emits lastRepositoryError for each state and skips states where it is null. There is no
 * distinctUntilChanged here, so the same error is emitted again for each state that still carries
 * it.
 */
private class NonNullStringFlow(
        val flow: Flow<BankAccountGenerationProxyState>,
    ) : Flow<String> by flow
        .mapNotNull({ it.lastRepositoryError })

/**
 * ibanClient is public because the wrapper collectors above call it through the view model. Every
 * helper below is built from the application or created anonymously.
 */
class BankAccountGenerationViewModel3(
    val ibanClient: BankAccountValidator,
    application: Application
) : AndroidViewModel(application) {
    // Internal dependencies
    private val accountResolver = object : BankAccountGenerationInputFactory() {}
    // Used only to merge the delete and save button models into the form's buttons.
    private val bankSelector = object : BankAccountButtonsFactory() {}
    // Used only for the final step, which builds the form UI from the input sections and the
    // buttons.
    private val ibanResolver = object : BankAccountGenerationFormFactory() {}
    // Provides toLimit for the current and delete sections, toAccountRequest for the save button
    // and toSingleLimit for the fetch params.
    private val formValidator = BankAccountMapper()
    // Supplies the input data shown in the current section.
    private val preferenceStore = EmptyStateWordingProvider(application)
    // Builds the IBAN section.
    private val draftStore = CountryStrings(application)
    // Builds the currency section from the state and the picked currency.
    private val countrySelector = object : BankAccountGenerationCurrencyMapper() {}
    // Builds the account number section.
    private val bankNameStore = AccountLabelProvider(application)
    // Builds the sort code section.
    private val holderNameStore = ContextLabelProvider(application)
    // Builds the routing number section.
    private val addressStore = LocalizedLabelProvider(application)
    // Supplies the save button data.
    private val accountNumberStore = StringTitleProvider(application)
    // Supplies the delete button data.
    private val routingStore = DefaultTitleProvider(application)

    /**
     * The activity hands each source in under these slot names: iban = the account state,
     * countryName/region/city/country = IBAN, account number, routing number and sort code text,
     * accountHolder/ibanRequired/routingNumber/accountNumber = the focus of those fields, currency =
     * the picked currency, address = save clicks, postalCode = confirmed posts, bankName =
     * confirmed deletes.
     */
    interface FlowInput {
        // Every slot is Flow<Any?>. createOutput filters by type or converts with toString, and
        // values of any other type are silently dropped.
        val iban: Flow<Any?>
        val bankName: Flow<Any?>
        // A focus slot counts as focused only when it emits exactly true. null or any other value
        // reads as unfocused.
        val accountHolder: Flow<Any?>
        val currency: Flow<Any?>
        val country: Flow<Any?>
        val address: Flow<Any?>
        val routingNumber: Flow<Any?>
        val accountNumber: Flow<Any?>
        val postalCode: Flow<Any?>
        val city: Flow<Any?>
        val region: Flow<Any?>
        val ibanRequired: Flow<Any?>
        val countryName: Flow<Any?>
    }

    /**
     * Wires the inputs into the output flows. Nothing runs until a flow is collected, and each
     * collector runs its own chain.
     */
    fun createOutput(input: FlowInput): FlowOutput {
        // Every section combines on this flow, so nothing reaches the form until the first
        // BankAccountGenerationProxyState arrives on the iban slot.
        val state = input.iban.filterIsInstance<BankAccountGenerationProxyState>()

        // The leading "" lets combine emit before the user types. Text is trimmed, so "  FR76 "
        // becomes "FR76".
        val ibanText = merge(flowOf(""), input.countryName.map { it.toString().trim() })
        // The account number field sends its changes gate-kept: the text is the gate's value.
        val accountNumberText = merge(flowOf(""), input.region.map { ((it as? GateKeeper)?.value ?: it).toString().trim() })
        // toString is called on Any?, so a null value becomes the text "null", not an empty
        // string.
        val routingNumberText = merge(flowOf(""), input.city.map { it.toString().trim() })
        val sortCodeText = merge(flowOf(""), input.country.map { it.toString().trim() })
        // Defaults to "EUR" until a currency is picked.
        val currency = merge(flowOf("EUR"), input.currency.map { it.toString() })
        // Emits a new InputUI whenever any of the five values changes. Thanks to the seeds, the
        // first one is ("", "", "", "", "EUR").
        val fields = combine(ibanText, accountNumberText, routingNumberText, sortCodeText, currency) { iban, accountNumber, routingNumber, sortCode, currencyValue ->
            BankAccountMapper.InputUI(iban, accountNumber, routingNumber, sortCode, currencyValue)
        }

        // Focus flags start unfocused (false) so the sections can be combined before any arrives.
        val ibanFocused = merge(flowOf(false), input.accountHolder.map { it == true })
        val accountNumberFocused = merge(flowOf(false), input.ibanRequired.map { it == true })
        val routingNumberFocused = merge(flowOf(false), input.routingNumber.map { it == true })
        val sortCodeFocused = merge(flowOf(false), input.accountNumber.map { it == true })

        // Error messages, empty until the first save click, then those of the clicked params
        val saveClicks = input.address.filterIsInstance<BankAccountRepositoryConfig.PostParams>()
        // The null seed lets the error flows emit before any click. After a click, each error
        // comes from the most recent clicked params.
        val clickedParams = merge(flowOf(null), saveClicks)
        // let skips the validator for the null seed, so ibanError stays null until the first save
        // click.
        val ibanError = clickedParams.map { it?.let(ibanClient::validateIban) }
        val accountNumberError = clickedParams.map { it?.let(ibanClient::validateCommonField) }
        val routingNumberError = clickedParams.map { it?.let(ibanClient::validateUsdField) }
        val sortCodeError = clickedParams.map { it?.let(ibanClient::validateGbpField) }

        // Each section rebuilds when its state, focus, text, currency or error changes.
        // distinctUntilChanged then drops a result equal to the previous one, which depends on the
        // equals of the returned model.
        val ibanSection = combine(state, ibanFocused, ibanText, currency, ibanError) { proxyState, focused, text, currencyValue, error ->
            draftStore.createIbanData(proxyState, focused, text, currencyValue, error)
        }.distinctUntilChanged()
        val accountNumberSection = combine(state, accountNumberFocused, accountNumberText, currency, accountNumberError) { proxyState, focused, text, currencyValue, error ->
            bankNameStore.createAccountNumberData(proxyState, focused, text, currencyValue, error)
        }.distinctUntilChanged()
        val routingNumberSection = combine(state, routingNumberFocused, routingNumberText, currency, routingNumberError) { proxyState, focused, text, currencyValue, error ->
            addressStore.buildRoutingNumberData(proxyState, focused, text, currencyValue, error)
        }.distinctUntilChanged()
        val sortCodeSection = combine(state, sortCodeFocused, sortCodeText, currency, sortCodeError) { proxyState, focused, text, currencyValue, error ->
            holderNameStore.createSortCodeData(proxyState, focused, text, currencyValue, error)
        }.distinctUntilChanged()
        // Depends only on the state, so it rebuilds only when the state changes.
        val currentSection = state.map {
            BankAccountGenerationCurrentInputUI(preferenceStore.toInputDataUI(it), formValidator.toLimit(it))
        }.distinctUntilChanged()
        // The currency section sees the "EUR" seed until a currency is picked.
        val currencySection = combine(state, currency) { proxyState, currencyValue ->
            countrySelector.toCurrencyDataUI(proxyState, currencyValue)
        }.distinctUntilChanged()
        // Pairs the save button data with an account request built from the state and the current
        // field values. Typing in any field therefore produces a new save model.
        val saveSection = combine(state, fields) { proxyState, fieldValues ->
            BankAccountGenerationSaveButtonUI(accountNumberStore.toSaveButtonDataUI(proxyState), formValidator.toAccountRequest(proxyState, fieldValues))
        }.distinctUntilChanged()
        // Uses the same toLimit result as currentSection, but with the delete button data.
        val deleteSection = state.map {
            BankAccountGenerationDeleteButtonUI(routingStore.buildDataUI(it), formValidator.toLimit(it))
        }.distinctUntilChanged()

        // The typed combine overloads accept at most five flows, and there are eight section flows
        // here. So they are grouped: a Triple of three, then that Triple with three more, and
        // finally the two buttons. The form emits only once all eight have emitted.
        val form = combine(
            combine(
                combine(ibanSection, accountNumberSection, currencySection) { iban, accountNumber, currencyValue ->
                    Triple(iban, accountNumber, currencyValue)
                },
                currentSection,
                routingNumberSection,
                sortCodeSection
            ) { sections, current, routingNumber, sortCode ->
                accountResolver.createBankAccountGenerationInput(sections.first, sections.second, sections.third, current, routingNumber, sortCode)
            },
            combine(deleteSection, saveSection) { delete, save ->
                bankSelector.createButtons(delete, save)
            }
        ) { sections, buttons ->
            ibanResolver.create(sections, buttons)
        }

        // Repository errors show as they come (invalid params show under their fields).
        val snacks = NonNullStringFlow(state)
            .map { BankAccountGenerationSnackData(it) }
        // The title is resolved once per createOutput call. flowOf then emits it once and
        // completes.
        val title = getApplication<Application>().getString(StringIds.bankAccountGenerationTitle)

        // Each filterIsInstance() takes its type from the BankAccountFlows parameter, so
        // postalCode keeps only PostParams and bankName keeps only DeleteParams.
        return BankAccountFlows(
            state = form,
            posts = input.postalCode.filterIsInstance(),
            deletes = input.bankName.filterIsInstance(),
            // Only the first state's account is fetched
            fetches = state.mapNotNull { formValidator.toSingleLimit(it) }.take(1),
            snacks = snacks,
            done = SuccessFilterFlow(state),
            title = flowOf(BankAccountGenerationTitle(title)),
            confirmations = FilteredBankAccountFlow(saveClicks, this)
        )
    }

    // A toolbar item with a fixed text and the back icon resource.
    private class BankAccountGenerationTitle(private val text: String) : ToolbarItem() {
        override fun getTitle(): String = text
        override fun getIconResId(): Int = DrawableRes.icBack
    }

    /**
     * Each getter exposes the flow passed under the parameter it names.
     */
    private class BankAccountFlows(
        val state: Flow<BankAccountGenerationFormUI>,
        val posts: Flow<BankAccountRepositoryConfig.PostParams>,
        val deletes: Flow<BankAccountRepositoryConfig.DeleteParams>,
        val fetches: Flow<BankAccountRepositoryConfig.GetParams>,
        val snacks: Flow<PageLabel>,
        val done: Flow<*>,
        val title: Flow<ToolbarItem>,
        val confirmations: Flow<BankAccountRepositoryConfig.PostParams>
    ) : FlowOutput {
        /**
         * The getters do not follow the parameter names: ibanStatus is posts, bankNameStatus is
         * deletes, addressStatus is fetches, and the accountHolder, currency, country,
         * accountNumber and routing getters are snacks, done, title, form and confirmations.
         */
        override val ibanStatus get() = posts
        override val bankNameStatus get() = deletes
        override val addressStatus get() = fetches
        override fun getAccountHolderStatus() = snacks
        override fun getCurrencyStatus() = done
        override fun getCountryStatus() = title
        override fun getAccountNumberStatus() = state
        override fun getRoutingStatus() = confirmations
    }

    /**
     * ibanStatus, bankNameStatus and addressStatus are the params to post, delete and fetch; the
     * others are what the screen shows: snacks, closing, title, the form, and the valid params to
     * confirm.
     */
    interface FlowOutput {
        val ibanStatus: Flow<BankAccountRepositoryConfig.PostParams>
        val bankNameStatus: Flow<BankAccountRepositoryConfig.DeleteParams>
        val addressStatus: Flow<BankAccountRepositoryConfig.GetParams>
        fun getAccountHolderStatus(): Flow<PageLabel>
        /**
         * The element type is star-projected, so a collector can only react to emissions and
         * cannot read their type.
         */
        fun getCurrencyStatus(): Flow<*>
        fun getCountryStatus(): Flow<ToolbarItem>
        fun getAccountNumberStatus(): Flow<BankAccountGenerationFormUI>
        fun getRoutingStatus(): Flow<BankAccountRepositoryConfig.PostParams>
    }
}

// The entry's own texts.
fun BankAccountValidator.formatTitle(entry: BankAccountGenerationConfig.Entry): String? = entry.title

/**
 * Ignores the receiver and returns the entry's description unchanged, null included.
 */
fun BankAccountValidator.formatDescription(entry: BankAccountGenerationConfig.Entry): String? = entry.description

/**
 * Ignores the receiver and returns the entry's label unchanged, null included.
 */
fun BankAccountValidator.formatLabel(entry: BankAccountGenerationConfig.Entry): String? = entry.label
