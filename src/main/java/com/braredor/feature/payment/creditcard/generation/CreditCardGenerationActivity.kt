package com.braredor.feature.payment.creditcard.generation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import app.base.Snackbars
import app.di20.PaymentComponentHolder
import app.state.describe
import com.braredor.R
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.util.toolbar.ToolbarHost2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.navigation.PaymentActions
import payment.creditcard.state.CreditCardGenerationProxyState

/**
 * Adds, replaces or deletes the user's credit card. CreditCardGenerationViewModel gives the card and
 * the save/delete statuses; CreditCardGenerationViewModel2 sends the fetch, create, update and delete
 * requests. A successful save or delete closes the screen with RESULT_OK.
 */
class CreditCardGenerationActivity : AnalyticsActivity() {

    lateinit var coordinator: PaymentActions
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCreditCardScreen

    private val stateViewModel: CreditCardGenerationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CreditCardGenerationViewModel::class.java)
    }
    private val requestViewModel: CreditCardGenerationViewModel2 by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CreditCardGenerationViewModel2::class.java)
    }

    private val fetchEvents = MutableSharedFlow<CardConfig.BillingEvent>(replay = 1)
    private val createEvents = MutableSharedFlow<CardConfig.CardCreateParams>(extraBufferCapacity = 1)
    private val updateEvents = MutableSharedFlow<CardConfig.CardUpdateParams>(extraBufferCapacity = 1)
    private val deleteEvents = MutableSharedFlow<CardConfig.ActionEvent>(extraBufferCapacity = 1)

    private var state: CreditCardGenerationProxyState? = null
    private var requestSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        PaymentComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_card_generation)
        ToolbarHost2.DefaultToolbarHost(this).setupToolbar(this, R.string.credit_card_generation_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requestViewModel.generate(object : CreditCardGenerationViewModel2.CreditCardFlows {
            override fun billingEvents() = updateEvents
            override fun detailEvents() = fetchEvents
            override fun actionEvents() = deleteEvents
            override fun errorEvents() = createEvents
        })
        UserSessionManager.getUser()?.id?.let { userId ->
            lifecycleScope.launch { fetchEvents.emit(CardConfig.BillingEvent(userId)) }
        }
        findViewById<View>(R.id.credit_card_save).setOnClickListener { save() }
        // The delete button asks first (the payment router's delete dialog); its confirm deletes.
        findViewById<View>(R.id.credit_card_delete).setOnClickListener { coordinator.openMain(this) }
        supportFragmentManager.setFragmentResultListener("credit_card_delete_confirm", this) { _, _ -> delete() }

        lifecycleScope.launch {
            stateViewModel.asStateHolder().flow.collect { bind(it as? CreditCardGenerationProxyState) }
        }
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun save() {
        val number = text(R.id.credit_card_number)
        val month = text(R.id.credit_card_exp_month)
        val year = text(R.id.credit_card_exp_year)
        val cvc = text(R.id.credit_card_cvc)
        val name = text(R.id.credit_card_name)
        if (number.isEmpty() || month.isEmpty() || year.isEmpty() || cvc.isEmpty()) {
            Snackbars.showError(findViewById(R.id.credit_card_generation_root), getString(R.string.error_credit_card_empty))
            return
        }
        requestSent = true
        val cardId = state?.getExpiryMonth()
        lifecycleScope.launch {
            if (cardId == null) {
                createEvents.emit(CardConfig.CardCreateParams(number, month, year, cvc, name))
            } else {
                updateEvents.emit(CardConfig.CardUpdateParams(cardId, number, month, year, cvc, name))
            }
        }
    }

    private fun delete() {
        val cardId = state?.getExpiryMonth() ?: return
        val userId = UserSessionManager.getUser()?.id ?: return
        requestSent = true
        lifecycleScope.launch { deleteEvents.emit(CardConfig.ActionEvent(userId, cardId)) }
    }

    // CreditCardFormData names: expiryMonth is the card id, addressLine2 its shown last digits,
    // cvc its brand, city and holderName its expiry month and year, brand the save status.
    private fun bind(newState: CreditCardGenerationProxyState?) {
        state = newState
        val hasCard = newState?.getExpiryMonth() != null
        findViewById<TextView>(R.id.credit_card_current).apply {
            visibility = if (hasCard) View.VISIBLE else View.GONE
            text = if (hasCard) getString(
                R.string.credit_card_generation_current,
                newState?.getCvc().orEmpty(), newState?.getAddressLine2().orEmpty(), newState?.getCity().orEmpty(), newState?.getHolderName().orEmpty()
            ) else ""
        }
        findViewById<View>(R.id.credit_card_delete).visibility = if (hasCard) View.VISIBLE else View.GONE
        val saving = newState?.getBrand() == UIStatus.LOADING || newState?.deleteCreditCardStatus == UIStatus.LOADING
        findViewById<View>(R.id.credit_card_progress).visibility = if (saving) View.VISIBLE else View.GONE
        findViewById<View>(R.id.credit_card_save).isEnabled = !saving
        newState?.lastRepositoryError?.let { error ->
            Snackbars.showError(findViewById(R.id.credit_card_generation_root), error.describe(this))
        }
        if (requestSent && (newState?.getBrand() == UIStatus.SUCCESS || newState?.deleteCreditCardStatus == UIStatus.SUCCESS)) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)

    companion object Launcher {
        fun newIntent(activity: FragmentActivity): Intent = Intent(activity, CreditCardGenerationActivity::class.java)
    }
}
