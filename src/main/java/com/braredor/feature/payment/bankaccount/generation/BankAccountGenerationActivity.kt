/*
 * Runs a bank account generation screen that only the Babysitter role may use, while any other
 * role gets a toast and the activity closes. onCreate gathers event flows from four view holders
 * and three helper view models into ScreenFlows and hands them to BankAccountGenerationViewModel3.
 * That view model's output is wrapped in OutputFlows and passed to
 * BankAccountGenerationViewModel2. Coroutines on lifecycleScope then send each output status to
 * the view holders, toolbar, snackbar or the injected ShareListener, or finish the activity.
 * Injection must run before any view model is read, and views are found lazily, so they must not
 * be touched before setContentView.
 */
package com.braredor.feature.payment.bankaccount.generation

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.MenuItem
import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import app.account.RoleType
import app.base.Snackbars
import app.di20.PaymentComponentHolder as ComponentHolderS
import app.navigation.ShareListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import bankaccount.ui.BankAccountGenerationFormUI
import app.ui.bankaccount.BankAccountGenerationBottomEventUI as AccountNumberEventUI
import app.ui.bankaccount.BankAccountHolder as BankAccountGenerationBottomInputViewHolder
import app.ui.label2.LabelView as BankAccountGenerationCurrencyViewHolder
import com.braredor.feature.payment.bankaccount.generation.savedelete.BankAccountGenerationSaveDeleteView as BankAccountGenerationSaveDeleteViewHolder
import com.braredor.feature.payment.bankaccount.generation.savedelete.BankAccountGenerationSaveDeleteButtonEventUI as SaveDeleteButtonEventUI
import com.braredor.feature.payment.bankaccount.generation.top.BankAccountGenerationTopEventUI
import com.braredor.feature.payment.bankaccount.generation.top.BankAccountView as BankAccountGenerationTopInputViewHolder
import com.braredor.kmm.ui.PageLabel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.EventFlowViewModel
import com.braredor.model.viewmodel.CurrencyViewModel as ScreenViewModel
import com.braredor.model.viewmodel.SuppressBankAccountViewModel as SingleFlowViewModel
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.braredor.util.toolbar.ToolbarItem
import javax.inject.Inject
import resources.Layout2
import resources.ViewIds
import strings.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class BankAccountGenerationActivity : AnalyticsActivity() {
    private val screen: Analytics = PaymentAnalyticsScreen.PaymentBankAccountScreen
    /**
     * Gets the share start, end and result callbacks from the collectors in onCreate.
     */
    @Inject
    lateinit var coordinator: ShareListener
    /**
     * Used by all six lazy view model lookups; it is lateinit, so reading any of those view models
     * before inject runs throws.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override val analyticsScreen: Analytics get() = screen

    /**
     * Each view model is fetched on first access from this activity's ViewModelProvider, so
     * repeated access returns the same instance for as long as the activity's view model store
     * lives.
     */
    private val optionsViewModel: ScreenViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ScreenViewModel::class.java)
    }
    private val inputViewModel: BankAccountGenerationViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(BankAccountGenerationViewModel::class.java)
    }
    private val viewModel: BankAccountGenerationViewModel3 by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(BankAccountGenerationViewModel3::class.java)
    }
    private val accountViewModel: EventFlowViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(EventFlowViewModel::class.java)
    }
    private val balanceViewModel: SingleFlowViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(SingleFlowViewModel::class.java)
    }
    private val eventViewModel: BankAccountGenerationViewModel2 by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(BankAccountGenerationViewModel2::class.java)
    }

    /**
     * findViewById runs on first access, so this and every holder built on rootLayout below must
     * only be read after setContentView.
     */
    private val rootLayout: CoordinatorLayout by createResettableLazy(getResettables()) {
        findViewById<CoordinatorLayout>(ViewIds.root_layout)
    }
    private val toolbarViewHolder: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }
    private val currencyViewHolder: BankAccountGenerationCurrencyViewHolder by createResettableLazy(getResettables()) {
        BankAccountGenerationCurrencyViewHolder.LabelViewImpl(rootLayout)
    }
    private val accountNumberViewHolder: BankAccountGenerationBottomInputViewHolder by createResettableLazy(getResettables()) {
        BankAccountGenerationBottomInputViewHolder.BankAccountHolderImpl(rootLayout)
    }
    private val topViewHolder: BankAccountGenerationTopInputViewHolder by createResettableLazy(getResettables()) {
        BankAccountGenerationTopInputViewHolder.BankAccountViewImpl(rootLayout)
    }
    private val saveDeleteViewHolder: BankAccountGenerationSaveDeleteViewHolder by createResettableLazy(getResettables()) {
        BankAccountGenerationSaveDeleteViewHolder.BankAccountGenerationSaveDeleteViewHolder(rootLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so coordinator and mViewModelFactory are set
        // before the rest of onCreate reads them.
        ComponentHolderS.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        // Any other role is told why and leaves the screen
        when (val role = UserSessionManager.currentRole()) {
            RoleType.Babysitter -> Unit
            else -> {
                // Parent gets its own message, and every other non-Babysitter role, including an
                // unknown one, gets the no-role message.
                val message = when (role) {
                    RoleType.Babysitter -> StringIds.transfer_bank_account_generation_sitter_message
                    RoleType.Parent -> StringIds.transfer_bank_account_generation_parent_message
                    else -> StringIds.transfer_bank_account_generation_no_role_message
                }
                logInvalidRole()
                showToastAndFinish(this, message)
                // Returning here skips the layout and all flow wiring, so a rejected role never
                // creates view holders or the wired view models.
                return
            }
        }

        setContentView(Layout2.activity_bank_account_generation)

        // Each holder builds its event flows tied to lifecycleScope, so they stop when the
        // activity is destroyed.
        val currencyButtonEvent = currencyViewHolder.createFlow(lifecycleScope)
        val accountNumberEvent = accountNumberViewHolder.createEventFlows(lifecycleScope)
        val topEvent = topViewHolder.createViewState(lifecycleScope)
        val saveDeleteEvent = saveDeleteViewHolder.createSaveDeleteEventUI(lifecycleScope)
        val stateProvider = inputViewModel.createStateProvider()

        val saveFlow = saveDeleteEvent.saveButtonEventUI
        // A delete can come from the save/delete panel or from the top section, and both sources
        // feed one stream.
        val deleteFlow = merge(saveDeleteEvent.deleteButtonEventUI, topEvent.deleteButtonEvent)

        // Small adapters let the plain save and delete flows be passed where the helper view
        // models expect their own source types.
        val singleFlow = object : SingleFlowViewModel.FlowSource {
            override val flow = deleteFlow
        }

        val buttonFlow = object : EventFlowViewModel.InputFlowSource {
            override val flow = saveFlow
        }

        // Save clicks go to accountViewModel and merged delete clicks go to balanceViewModel, and
        // their outputs feed ScreenFlows below.
        val inputFlows = accountViewModel.observeInput(buttonFlow)
        val outputFlow = balanceViewModel.observeInput(singleFlow)
        val screenFlows = optionsViewModel.createFlows()

        val screenInput = ScreenFlows(
            top = topEvent,
            accountNumberEvent = accountNumberEvent,
            screen = screenFlows,
            saveDelete = saveDeleteEvent,
            output = inputFlows,
            single = outputFlow,
            state = stateProvider
        )

        // createOutput takes the whole input bundle, and every status collected below comes from
        // the returned outputVM.
        val outputVM = viewModel.createOutput(screenInput)
        val outputFlows = OutputFlows(outputVM)

        // Only three of outputVM's status flows reach BankAccountGenerationViewModel2, through the
        // OutputFlows adapter.
        eventViewModel.generate(outputFlows)

        // Each click on the currency label asks the coordinator to start sharing.
        lifecycleScope.launch(Dispatchers.Main) {
            currencyButtonEvent.clicksFlow.collect {
                coordinator.onShareStart(this@BankAccountGenerationActivity)
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // The same two delete sources are merged again and collected on their own, so every
            // delete click also calls onShareEnd.
            merge(saveDeleteEvent.deleteButtonEventUI, topEvent.deleteButtonEvent).collect {
                coordinator.onShareEnd(this@BankAccountGenerationActivity)
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Each routing status passes its currency, IBAN and account number to the coordinator
            // as the share result.
            outputVM.getRoutingStatus().collect {
                coordinator.onShareResult(
                    this@BankAccountGenerationActivity,
                    it.currency,
                    it.iban,
                    it.accountNumber
                )
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            outputVM.getAccountNumberStatus().collect {
                // updateUi must run before the holders get new data, because it compares the data
                // they still hold with the incoming form, and binding first would make the layouts
                // always match so nothing would animate.
                updateUi(it)
                currencyViewHolder.updateData(it.inputUI.currencyUI)
                accountNumberViewHolder.bindData(it.inputUI.accountNumberUI)
                topViewHolder.updateUiState(it.inputUI.topUI)
                topViewHolder.updatePrimaryData(it.inputUI.primaryUI)
                topViewHolder.updateSecondaryData(it.inputUI.secondaryUI)
                topViewHolder.updateTertiaryData(it.inputUI.tertiaryUI)
                // Save and delete button states are applied separately from the same buttonUI.
                saveDeleteViewHolder.applyUI(it.buttonUI.saveUI)
                saveDeleteViewHolder.applyLmUI(it.buttonUI.deleteUI)
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            outputVM.getCountryStatus().collect {
                // Each country status replaces the toolbar title and icon.
                showTitle(it)
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            outputVM.getAccountHolderStatus().collect {
                showSnack(it)
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            outputVM.getCurrencyStatus().collect {
                // Any emission of the currency status closes the screen, whatever its value.
                finish()
            }
        }
    }

    /**
     * The toolbar's home button closes the screen, and every other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item?.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        ActivityHelper.onActivityPaused(this)
    }

    // Animates only when a section already shown switches to another layout
    private fun updateUi(newUI: BankAccountGenerationFormUI) {

        // When nothing is bound yet the result is false, so the first binding never animates; for
        // example, a held layoutDisplay A with an incoming B gives true.
        val needAccountUiRefresh = if (accountNumberViewHolder.data != null) {
            accountNumberViewHolder.data?.layoutDisplay != newUI.inputUI.accountNumberUI.layoutDisplay
        } else {
            false
        }

        val needTopUiRefresh = if (topViewHolder.uiState != null) {
            // The top section is checked the same way, through uiState.dataUI.layoutDisplay.
            topViewHolder.uiState?.dataUI?.layoutDisplay != newUI.inputUI.topUI.dataUI.layoutDisplay
        } else {
            false
        }

        // When neither section switches layout, the update is applied without a transition.
        if (!needAccountUiRefresh && !needTopUiRefresh) {
            return
        }

        // beginDelayedTransition animates the changes the collector makes to rootLayout's views
        // right after this call returns.
        TransitionManager.beginDelayedTransition(rootLayout)
    }

    private fun showSnack(newSnack: PageLabel) {
        // Shows the page label as a snackbar anchored on the coordinator layout.
        Snackbars.show(rootLayout, newSnack)
    }

    private fun showTitle(title: ToolbarItem) {
        // Sets up the action bar with the title and icon from the emitted toolbar item.
        toolbarViewHolder.setupActionBar(this, title.title, title.iconResId)
    }

    /**
     * Builds BankAccountGenerationViewModel3's input by assigning each of its properties one
     * existing flow, chosen by source and not by property name; for example, iban takes the state
     * provider's stateFlow and postalCode takes the save-driven output flow.
     */
    private class ScreenFlows(
        top: BankAccountGenerationTopEventUI,
        accountNumberEvent: AccountNumberEventUI,
        screen: ScreenViewModel.ScreenFlowHolder,
        saveDelete: SaveDeleteButtonEventUI,
        output: EventFlowViewModel.OutputFlowHolder,
        single: SingleFlowViewModel.OutputFlowHolder,
        state: BankAccountGenerationViewModel.StateProvider
    ) : BankAccountGenerationViewModel3.FlowInput {

        override val iban: Flow<Any?> = state.stateFlow

        override val bankName: Flow<Any?> = single.flowB

        override val accountHolder: Flow<Any?> = top.ibanHasFocusEvent

        override val currency: Flow<Any?> = screen.currencyFlow

        override val country: Flow<Any?> = top.sortCodeInputEvent

        override val address: Flow<Any?> = saveDelete.saveButtonEventUI

        override val routingNumber: Flow<Any?> = top.routingNumberHasFocusEvent

        override val accountNumber: Flow<Any?> = top.sortCodeHasFocusEvent

        override val postalCode: Flow<Any?> = output.flow

        override val city: Flow<Any?> = top.routingNumberInputEvent

        override val region: Flow<Any?> = accountNumberEvent.accountNumberInputEventUI

        override val ibanRequired: Flow<Any?> = accountNumberEvent.accountNumberHasFocusEventUI

        override val countryName: Flow<Any?> = top.ibanInputEvent
    }

    /**
     * Passes only the IBAN, bank name and address statuses of outputVM to
     * BankAccountGenerationViewModel2, under its status, balance and transaction names.
     */
    private class OutputFlows(private val outputVM: BankAccountGenerationViewModel3.FlowOutput) : BankAccountGenerationViewModel2.GenerationInput {

        override fun statusFlow() = outputVM.ibanStatus

        override fun balanceFlow() = outputVM.bankNameStatus

        override fun transactionFlow() = outputVM.addressStatus
    }

    companion object {
        /**
         * Builds an explicit intent for this screen and adds no extras, so the screen starts with
         * no input data.
         */
        fun createIntent(activity: FragmentActivity): Intent = Intent(activity, BankAccountGenerationActivity::class.java)
    }
}
