/*
 * Turns a card-entry screen's input streams into the output streams it renders and reacts to.
 * buildFlows starts from a GenerationInputs, where numberFlow carries the shared CardState. From
 * there it derives five text-field streams, each trimmed, seeded and cleared after a save or
 * delete. It combines them into CardEntry.Fields and passes fields, state and error visibility
 * through the mapper fields to build section models, which are folded into one view state.
 * Payment-method streams come from StripePaymentManager. Every returned flow is cold, so nothing
 * runs and no Stripe call is made until a caller collects, and each collector runs its own chain.
 */
package com.braredor.feature.payment.creditcard.generation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import billingaddress.BillingAddressMapper
import billingsection.BillingSectionMapper
import billingsettings.BillingSettingsMapper
import billingtitle.BillingTitleMapper
import cardentry.CardEntry
import cardform.CardFormMapper
import cardformui.CardFormHandler
import cardnumber.CardNumberMapper
import cardsection.CardSectionMapper
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.feature.payment.common.creditcard.current.PlaceholderLabelProvider
import com.braredor.feature.payment.common.creditcard.number.CardNumberField
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.data.config.CardConfig
import com.braredor.manager.StripePaymentManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.util.AppLocale
import currentcard.CurrentCardMapper
import cvcui.CvcHandler
import generationscreen.GenerationScreenMapper
import holdernameui.HolderNameHandler
import app.menu.home.HomeMenuSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import optionui.OptionHandler
import selectionui.SelectionHandler
import app.ui.label.DefaultTitleProvider

class CreditCardGenerationViewModel3(
    private val stripeClient: StripePaymentManager,
    private val deviceSettingManager: DeviceSettingManager,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Each handler is typed by the mapper interface buildFlows calls it through, so only its map
     * signature matters here. They are built once per ViewModel and shared by every buildFlows
     * call.
     */
    private val cardFormHandler: CardFormMapper = CardFormHandler(application, deviceSettingManager)

    private val cardInputHandler: CurrentCardMapper = PlaceholderLabelProvider(
        application,
        AppLocale.current()
    )

    private val addressHandler: CardNumberMapper = CardNumberField()
    private val selectionHandler: CardSectionMapper = SelectionHandler()
    private val optionHandler: BillingSectionMapper = OptionHandler()
    private val holderNameHandler: GenerationScreenMapper = HolderNameHandler()

    private val billingHandler: BillingAddressMapper = HomeMenuSection(application)

    private val expiryHandler: BillingTitleMapper = DefaultTitleProvider(application)
    private val cvcHandler: BillingSettingsMapper = CvcHandler(application)

    /**
     * Only builds flow chains and performs no work itself. Calling it twice yields independent
     * chains over the same inputs and handlers.
     */
    fun buildFlows(input: GenerationInputs): GenerationOutputs {
        val customerIdFlow = input.numberFlow.map { it.customerId }
        // take(1) keeps only the first isEditing value, then the flow completes.
        val initialEditingFlow = input.numberFlow.map { it.isEditing }.take(1)
        // The lambda passes the address on only while the paired customer id is non-null, and
        // filterNotNull drops the rest. No address reaches formatAddress until a customer id
        // exists.
        val selectedAddressFlow = AddressListFlows.withLatestFrom(input.addressFlow, customerIdFlow) { address, customerId ->
            customerId?.let { address }
        }.filterNotNull()
        val addressLabelFlow = selectedAddressFlow.map { stripeClient.formatAddress(it) }
        // A customer id is emitted only when selection is true and the latest state is not
        // loading. For example, selected=true, customerId "c1" and isLoading=true gives null,
        // which is dropped.
        val selectedCustomerFlow = AddressListFlows.withLatestFrom(
            AddressListFlows.withLatestFrom(input.selectionFlow, customerIdFlow) { selected, customerId ->
                customerId.takeIf { selected }
            },
            input.numberFlow
        ) { customerId, state ->
            customerId?.takeIf { !state.isLoading }
        }.filterNotNull()

        // Clears the text fields once the card has been saved or deleted
        val resetFlow = merge(
            input.numberFlow.filter { it.isCardSaved },
            input.numberFlow.filter { it.isCardDeleted }
        ).map { "" }

        // This is the only field stream without a flowOf("") seed, so the combine below waits for
        // numberFlow's first card number. Later values come from expiryFlow with non-digits
        // removed, so "12/34" becomes "1234". A saved state sets the value to "".
        val cardNumberFlow = merge(
            input.numberFlow.map { it.cardNumber }.take(1),
            input.numberFlow.filter { it.isCardSaved }.map { "" },
            input.expiryFlow.map { it.filter(Char::isDigit) }.map { it.trim() }
        )
        // Starts at "", then follows cvcFlow with null mapped to "" and whitespace trimmed. It is
        // cleared by resetFlow.
        val expiryFieldFlow = merge(
            flowOf(""),
            input.cvcFlow.map { it.orEmpty() }.map { it.trim() },
            resetFlow
        )
        val cvcFieldFlow = merge(
            flowOf(""),
            input.holderNameFlow.map { it.orEmpty() }.map { it.trim() },
            resetFlow
        )
        val holderNameFieldFlow = merge(
            flowOf(""),
            input.countryFlow.map { it.orEmpty() }.map { it.trim() },
            resetFlow
        )
        // combine emits only after all five sources have emitted. The fifth source feeds the
        // postalCode slot from billingFlow.
        val fieldsFlow = combine(
            cardNumberFlow,
            expiryFieldFlow,
            cvcFieldFlow,
            holderNameFieldFlow,
            merge(
                flowOf(""),
                input.billingFlow.map { it.orEmpty() }.map { it.trim() },
                resetFlow
            )
        ) { number, expiry, cvc, holderName, postalCode ->
            CardEntry.Fields(number, expiry, cvc, holderName, postalCode)
        }

        // Seeded with false so the card form can render before any options input arrives.
        val saveCardFlow = merge(flowOf(false), input.optionsFlow)
        // distinctUntilChanged compares successive CardDetails with equals, so billingHandler is
        // not re-run for identical details.
        val cardDetailsFlow = combine(input.numberFlow, fieldsFlow) { state, fields ->
            CardConfig.CardDetails(state.customerId, fields.number, fields.expiry, fields.cvc)
        }.distinctUntilChanged()
        val settingsFlow = input.numberFlow.map { it.settings }.distinctUntilChanged()
        // Builds a separate chain with the same gating as selectedAddressFlow. Each address that
        // passes leads to one createPaymentMethod call per collector.
        val paymentAddressFlow = AddressListFlows.withLatestFrom(input.addressFlow, customerIdFlow) { address, customerId ->
            customerId?.let { address }
        }.filterNotNull()
        val paymentMethodFlow = paymentAddressFlow.map { stripeClient.createPaymentMethod(it) }
        // The null seed lets the card-form combine emit before any address is chosen.
        val addressNameFlow = merge(
            flowOf(null),
            input.addressFlow.map { stripeClient.formatAddress(it) }
        )

        // Errors are shown after a submit and hidden again once the card is saved
        val showErrorsFlow = merge(
            flowOf(false),
            input.addressInputFlow.map { true },
            input.numberFlow.map { it.isCardSaved }.filter { it }.map { false }
        ).distinctUntilChanged()

        // The inner pair carries the save flag first and the holder name second. map receives them
        // in the reverse order.
        val cardFormModelFlow = combine(
            combine(saveCardFlow, fieldsFlow) { saveCard, fields -> Pair(saveCard, fields.holderName) },
            input.numberFlow,
            showErrorsFlow,
            addressNameFlow
        ) { pair, state, showErrors, addressName ->
            cardFormHandler.map(pair.second, pair.first, addressName, state, showErrors, true)
        }.distinctUntilChanged()
        // The fields are passed in the order postalCode, expiry, cvc, number, which differs from
        // their order in CardEntry.Fields.
        val cardNumberModelFlow = combine(fieldsFlow, input.numberFlow, showErrorsFlow) { fields, state, showErrors ->
            addressHandler.map(fields.postalCode, fields.expiry, fields.cvc, fields.number, state, showErrors)
        }.distinctUntilChanged()
        val currentCardModelFlow = combine(input.numberFlow, showErrorsFlow) { state, showErrors ->
            cardInputHandler.map(state, showErrors, true)
        }.distinctUntilChanged()
        val billingAddressModelFlow = combine(input.numberFlow, showErrorsFlow, cardDetailsFlow) { state, showErrors, details ->
            billingHandler.map(state, showErrors, details)
        }.distinctUntilChanged()
        val billingTitleModelFlow = combine(input.numberFlow, showErrorsFlow) { state, showErrors ->
            expiryHandler.map(state, showErrors)
        }.distinctUntilChanged()
        val billingSettingsModelFlow = combine(input.numberFlow, showErrorsFlow, settingsFlow) { state, showErrors, settings ->
            cvcHandler.map(state, showErrors, settings)
        }.distinctUntilChanged()

        // Two three-way combines build the card and billing sections. optionHandler receives its
        // models in the reverse of their combine order. holderNameHandler then merges both
        // sections into one state. No distinctUntilChanged is applied to this state.
        val viewStateFlow = combine(
            combine(cardFormModelFlow, cardNumberModelFlow, currentCardModelFlow) { cardForm, cardNumber, currentCard ->
                selectionHandler.map(cardForm, cardNumber, currentCard)
            },
            combine(billingAddressModelFlow, billingTitleModelFlow, billingSettingsModelFlow) { billingAddress, billingTitle, billingSettings ->
                optionHandler.map(billingSettings, billingTitle, billingAddress)
            }
        ) { cardSection, billingSection ->
            holderNameHandler.map(cardSection, billingSection)
        }

        // Merges created payment methods with the result of clearing the customer's payment method
        // on each deleted state.
        val paymentResultFlow = merge(
            paymentMethodFlow,
            input.numberFlow
                .filter { it.isCardDeleted }
                .map { it.customerId }
                .map { stripeClient.clearPaymentMethod(it) }
        )
        // true when the Stripe call returned a non-null result.
        val paymentDoneFlow = paymentResultFlow.map { it != null }
        // onStart emits false first, so the first value is true (enabled). Every later saved state
        // maps true to false, and the flow never returns to true.
        val formEnabledFlow = input.numberFlow
            .map { it.isCardSaved }
            .filter { it }
            .onStart { emit(false) }
            .map { saved -> !saved }

        // The outputs carry, in order: view state, payment completion, form enabled, initial
        // editing flag, formatted address, selected customer id and Stripe loading.
        return object : GenerationOutputs {
            override val numberErrorFlow: Flow<*> = viewStateFlow
            override val expiryErrorFlow: Flow<*> = paymentDoneFlow
            override val cvcErrorFlow: Flow<*> = formEnabledFlow
            override val holderErrorFlow: Flow<*> = initialEditingFlow
            override val countryErrorFlow: Flow<*> = addressLabelFlow
            override val submitFlow: Flow<*> = selectedCustomerFlow
            /**
             * Forwards the manager's own loading stream directly, without combining it with any
             * input.
             */
            override val loadingFlow: Flow<*> = stripeClient.isLoading
        }
    }

    /**
     * The caller supplies these streams. numberFlow is collected by many chains, so a cold source
     * here is collected once per chain.
     */
    interface GenerationInputs {
        val numberFlow: Flow<CardState>
        val expiryFlow: Flow<String>
        val cvcFlow: Flow<String?>
        val countryFlow: Flow<String?>
        val billingFlow: Flow<String?>
        val holderNameFlow: Flow<String?>
        val optionsFlow: Flow<Boolean>
        val addressInputFlow: Flow<Unit>
        val selectionFlow: Flow<Boolean>
        val addressFlow: Flow<String>
    }

    interface GenerationOutputs {
        val numberErrorFlow: Flow<*>
        val expiryErrorFlow: Flow<*>
        val cvcErrorFlow: Flow<*>
        val holderErrorFlow: Flow<*>
        val countryErrorFlow: Flow<*>
        val submitFlow: Flow<*>
        val loadingFlow: Flow<*>
    }
}
