/*
 * Turns the settle page's card-form events into the credit-card form's reactive state. onIntent
 * adapts an Input of view-holder events into CreditCardFlows, and reduce combines those flows into
 * a card state (Add, Modify or Current), trimmed text fields, form data, confirm events and the
 * rendered form UI. Every field resets to empty after a successful submission, which also ends
 * modify mode. The rendered UI is sampled at most once every 16 ms and deduplicated.
 * Implementations supply the factories and mappers that the extension helpers at the end call.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import app.payment.creditcard2.CreditCardAddDataMapper
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.ui.RequestState
import com.braredor.kmm.util.withLatestFrom
import creditcard.CreditCardUiFactory
import formmapper.CreditCardFormMapper
import app.payment.creditcard4.CreditCardInputDataFactory
import app.payment.creditcard3.CreditCardInputMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.take
import app.model.CreditCard
import app.payment.creditcard5.CreditCardNameInputFactory
import payment.PaymentClient
import app.payment.creditcard4.CreditCardInputDataUI
import cardname.CommonCreditCardNameInputViewHolder
import com.braredor.feature.payment.common.creditcard.number.CommonCreditCardNumberInputEventUI
import com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonEventUI
import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import model.Discount

interface CreditCardContract {

    /**
     * The five output flows reduce builds; dataFlow passes on only the CreditCardInputDataUI
     * values of paymentMethod.
     */
    interface CreditCardState {
        val paymentMethod: Flow<*>
        val cardList: Flow<*>
        val cardState: Flow<CardState>
        val pastForm: Flow<*>
        val deletedCard: Flow<*>

        /** The form's UI, as the settle page binds it. */
        val dataFlow: Flow<CreditCardInputDataUI> get() = paymentMethod.filterIsInstance()
    }

    /** The card form's inputs as the settle page hands them: name and number fields, settle button, discount, current card, modify confirmations. */
    interface Input {
        val nameInputEventUI: CommonCreditCardNameInputViewHolder.EventUI
        val numberInputEventUI: CommonCreditCardNumberInputEventUI
        val buttonEventUI: SettleButtonEventUI
        val discountFlow: Flow<Discount?>
        val creditCardFlow: Flow<CreditCard?>
        val modifyConfirmations: Flow<Unit>
        /**
         * With these empty defaults, reduce's onStart values stay in force: loading stays false
         * and the submit state stays null, so no success reset ever fires.
         */
        val loadingFlow: Flow<Boolean> get() = emptyFlow()
        val submitStateFlow: Flow<RequestState?> get() = emptyFlow()
    }

    /** The form's flows from the settle page's inputs; the current card gives the requested state. */
    fun onIntent(input: Input): CreditCardState = reduce(object : CreditCardFlows {
        private val number = input.numberInputEventUI
        // Events that are not a GateKeeper map to null, which reduce later turns into empty text.
        private fun Flow<Any>.text() = map { (it as? GateKeeper)?.value as String? }
        override fun submitState() = input.submitStateFlow
        override fun yearExpText() = number.yearExpInputEventUI.text()
        override fun creditCard() = input.creditCardFlow
        override fun nameText() = input.nameInputEventUI.nameInputEventUI
        override fun cvcText() = number.cvcInputEventUI.text()
        override fun confirmClicks() = input.buttonEventUI.clickFlow.map { }
        override fun modifyClicks() = input.modifyConfirmations
        // A non-null card gives Current(card) and a null card gives Add; this flow never yields
        // Modify.
        override fun requestedState() = input.creditCardFlow.map { if (it != null) CardState.Current(it) else CardState.Add }
        override fun monthExpText() = number.monthExpInputEventUI.text()
        override fun hasCreditCard() = input.creditCardFlow.map { it != null }
        override fun loading() = input.loadingFlow
        override fun numberText() = number.numberInputEventUI.text()
        override fun nameFocus() = input.nameInputEventUI.nameHasFocusEventUI
    })

    fun reduce(input: CreditCardFlows): CreditCardState {
        // Starts with null so every combine that reads the request state can emit before the first
        // request arrives.
        val submitState = input.submitState().onStart { emit(null) }
        // True on each modify click, false once a submission succeeds, and false to begin with;
        // distinctUntilChanged collapses repeated modify clicks into one emission.
        val isModifying = merge(
            input.modifyClicks().map { true },
            submitState.filter { it == RequestState.SUCCESS }.map { false }
        )
            .onStart { emit(false) }
            .distinctUntilChanged()
        // Starts with null so cardStates can emit before any card arrives; null falls through to
        // Add.
        val hasCreditCard = input.hasCreditCard().onStart { emit(null) }.distinctUntilChanged()

        // Empties every field once a submission succeeds.
        val resetField = submitState.filter { it == RequestState.SUCCESS }.map { "" }

        // Each time modifying becomes false, including the initial false, the requested state at
        // that moment prefills the name. For example, Current with a card named "A" yields "A",
        // and Add yields "".
        val nameAfterModify = isModifying
            .filter { !it }
            .withLatestFrom(input.requestedState()) { _, state -> state }
            .map { creditCardNameInputFactory.create(it) }
            .map { it.orEmpty() }
            .distinctUntilChanged()
        // Add maps to null and is dropped, so only a current card's name reaches the name field
        // here.
        val initialName = input.requestedState()
            .filterNotNull()
            .map { creditCardInputDataFactory.create(it) }
            .filter { it != null }
            .map { it.orEmpty() }

        // Starts with null so formData and cardStates can emit before the page supplies a card.
        val creditCard = input.creditCard().onStart { emit(null) }
        val loading = input.loading().onStart { emit(false) }

        // Null text becomes "" and is trimmed, and a success resets the field; the starting ""
        // lets params emit before any typing. The three fields below work the same way.
        val numberField = merge(resetField, input.numberText().map { it.orEmpty() }.map { it.trim() })
            .onStart { emit("") }
        val monthExpField = merge(resetField, input.monthExpText().map { it.orEmpty() }.map { it.trim() })
            .onStart { emit("") }
        val yearExpField = merge(resetField, input.yearExpText().map { it.orEmpty() }.map { it.trim() })
            .onStart { emit("") }
        val cvcField = merge(resetField, input.cvcText().map { it.orEmpty() }.map { it.trim() })
            .onStart { emit("") }
        val nameFocus = input.nameFocus().onStart { emit(false) }

        // Has no starting value, so params and everything built on it wait until one of these
        // sources emits. The latest emission wins: the first prefilled name, typed text, the name
        // after a modify, or a reset.
        val nameField = merge(
            initialName.take(1),
            input.nameText().map { it.orEmpty() }.map { it.trim() },
            nameAfterModify,
            resetField
        )

        val params = combine(nameField, numberField, monthExpField, yearExpField, cvcField) { name, number, monthExp, yearExp, cvc ->
            CreditCardParams(name, number, monthExp, yearExp, cvc)
        }
        // A new CreditCardFormMapper is built for every combined emission.
        val formData = combine(params, creditCard) { cardParams, card ->
            CreditCardFormMapper().map(
                card,
                CreditCardFormMapper.Input(
                    cardParams.name,
                    cardParams.number,
                    cardParams.monthExp,
                    cardParams.yearExp,
                    cardParams.cvc
                )
            )
        }
        // Modify takes priority over everything else. A known card gives Current; otherwise the
        // state is Add. Current may carry a null card while the card flow still shows its starting
        // null.
        val cardStates = combine(hasCreditCard, isModifying, creditCard) { hasCard, modifying, card ->
            when {
                modifying -> CardState.Modify
                hasCard == true -> CardState.Current(card)
                else -> CardState.Add
            }
        }
        val form = combine(params, cardStates, submitState, loading) { cardParams, state, request, isLoading ->
            creditCardUiFactory.form(cardParams, state, request, isLoading)
        }.distinctUntilChanged()

        // Each flow collects confirmClicks on its own, so each collector subscribes to the
        // button's click flow separately.
        val deletions = input.confirmClicks().map { creditCardInputMapper.map(it) }
        val confirmations = input.confirmClicks().map { creditCardAddDataMapper.map(it) }.filterNotNull()
        // Starts with null so the fields combine can emit before the first confirm click.
        val lastDeletion = deletions.onStart { emit(null) }

        // The name counts as active when it has focus or holds text, and as filled after a
        // successful submission or when a prefilled name exists; until a prefill arrives the
        // name counts as not prefilled.
        val fields = combine(
            combine(nameFocus, nameField) { focused, name -> focused || name.isNotEmpty() },
            cardStates,
            lastDeletion,
            loading,
            combine(submitState, initialName.onStart { emit("") }) { request, name -> request == RequestState.SUCCESS || name.isNotEmpty() }
        ) { nameActive, state, deletion, isLoading, filled ->
            creditCardUiFactory.fields(nameActive, state, deletion, isLoading, filled)
        }.distinctUntilChanged()
        // The result depends only on the card state, but it is recomputed whenever loading
        // changes; distinctUntilChanged drops the repeats.
        val button = combine(cardStates, loading) { state, isLoading ->
            paymentClient.map(state, isLoading)
        }.distinctUntilChanged()

        // sample(16L) emits only the latest combined UI in each 16 ms window, which coalesces
        // bursts from the four inputs before deduplication.
        val ui = combine(
            cardStates.map { creditCardUiFactory.title(it) }.distinctUntilChanged(),
            fields,
            form,
            button
        ) { title, fieldsUi, formUi, buttonUi ->
            creditCardUiFactory.create(title, fieldsUi, formUi, buttonUi)
        }
            .sample(16L)
            .distinctUntilChanged()

        // All of these are cold flows, so every collector runs its own copy of the chain above.
        return object : CreditCardState {
            override val paymentMethod = ui
            override val cardList = formData
            override val cardState = cardStates
            override val pastForm = confirmations
            override val deletedCard = deletions
        }
    }

    /** Whether the card number form takes input or shows the current card. */
    enum class ModeUI { Input, Current }

    /**
     * Modify and Add are data objects and Current is a data class, so distinctUntilChanged can
     * drop repeated states by equality.
     */
    sealed class CardState {
        data class Current(
            val creditCard: CreditCard?
        ) : CardState()

        data object Modify : CardState()
        data object Add : CardState()

        // The states under the names the card-state combine lambda uses.
        companion object {
            val AddCard: CardState get() = Add
            val ModifyCard: CardState get() = Modify
            fun CurrentCard(creditCard: CreditCard?): CardState = Current(creditCard)
        }
    }

    /**
     * The source flows reduce reads; onIntent builds one implementation from Input, and reduce can
     * also be driven by any other implementation.
     */
    interface CreditCardFlows {
        fun submitState(): Flow<RequestState?>
        fun yearExpText(): Flow<String?>
        fun creditCard(): Flow<CreditCard?>
        fun nameText(): Flow<String?>
        fun cvcText(): Flow<String?>
        fun confirmClicks(): Flow<Unit>
        fun modifyClicks(): Flow<Unit>
        fun requestedState(): Flow<CardState?>
        fun monthExpText(): Flow<String?>
        fun hasCreditCard(): Flow<Boolean?>
        fun loading(): Flow<Boolean>
        fun numberText(): Flow<String?>
        fun nameFocus(): Flow<Boolean>
    }

    /**
     * Collaborators the implementing class supplies; the extension helpers below call them.
     */
    val creditCardUiFactory: CreditCardUiFactory
    val paymentClient: PaymentClient
    val creditCardInputMapper: CreditCardInputMapper
    val creditCardInputDataFactory: CreditCardInputDataFactory
    val creditCardNameInputFactory: CreditCardNameInputFactory
    val creditCardAddDataMapper: CreditCardAddDataMapper
    val deviceSettingManager: DeviceSettingManager

    // The card-form factories in the call forms reduce uses. The current card's name prefills
    // the name field; the number form echoes the typed fields; create puts the four parts
    // together as the page's CreditCardInputDataUI.
    fun CreditCardNameInputFactory.create(state: CardState?): String? = (state as? CardState.Current)?.creditCard?.name
    /**
     * Gives null for any state other than Current, which initialName then filters out.
     */
    fun CreditCardInputDataFactory.create(state: CardState): String? = (state as? CardState.Current)?.creditCard?.name

    /**
     * Only Current shows the number form in Current mode; both Add and Modify keep it in Input
     * mode.
     */
    fun CreditCardUiFactory.form(params: CreditCardParams, state: CardState, request: RequestState?, loading: Boolean) = NumberForm(
        params.name,
        createCreditCardUi(params.number, params.monthExp, params.yearExp, params.cvc,
            if (state is CardState.Current) ModeUI.Current else ModeUI.Input, request, loading)
    )

    /** The confirm click, passed on as the card's deletion and past-form events. */
    fun CreditCardInputMapper.map(click: Unit): Unit? = click
    /**
     * Passes the click through unchanged, so confirmations receive one non-null value per click.
     */
    fun CreditCardAddDataMapper.map(click: Unit): Unit = click

    /**
     * The deletion value only makes fields re-emit; it is not stored in NameFields.
     */
    fun CreditCardUiFactory.fields(nameActive: Boolean, state: CardState, deletion: Unit?, loading: Boolean, filled: Boolean) =
        NameFields(nameActive, state, loading, filled)

    fun PaymentClient.map(state: CardState, loading: Boolean) = creditCardAddDataMapper.toDataUI(state)

    /**
     * The second argument is true only in Modify.
     */
    fun CreditCardUiFactory.title(state: CardState) = creditCardInputMapper.mapFromMode(state, state == CardState.Modify)

    /**
     * Builds the name input from the flags. For example, with no focus, an empty name, no prefill
     * and no success, nameActive and filled are both false, so the empty hint shows. The input
     * cannot be clicked while loading, and the name layout's visibility follows whether the state
     * is something other than Current.
     */
    fun CreditCardUiFactory.create(
        current: app.payment.creditcard3.CreditCardInputUI,
        fields: NameFields,
        form: NumberForm,
        add: app.payment.creditcard2.CommonCreditCardAddDataUI,
    ): CreditCardInputDataUI {
        val wording = creditCardNameInputFactory.createWording()
        val name = app.payment.creditcard5.CreditCardNameInputData(
            topHintText = wording.topHint,
            emptyHintText = if (fields.nameActive || fields.filled) "" else wording.emptyHint,
            errorHintText = null,
            inputText = form.name,
            isInputClickable = !fields.loading,
            layoutDisplay = com.braredor.kmm.ui.visibilityOf(fields.state !is CardState.Current)
        )
        // The pieces are passed in the order name, number form, title, button.
        return CreditCardInputDataUI(name, form.number, current, add)
    }

    /** The name field's flags: focused or filled in, the card state, loading, filled before. */
    data class NameFields(val nameActive: Boolean, val state: CardState, val loading: Boolean, val filled: Boolean)

    /** The typed name and the number form built from the typed fields. */
    data class NumberForm(val name: String, val number: creditcard.CreditCardNumberInputDataUI)

    /**
     * Holds the five field values after trimming and null-to-empty mapping, or after a reset.
     */
    data class CreditCardParams(
        val name: String,
        val number: String,
        val monthExp: String,
        val yearExp: String,
        val cvc: String
    )
}
