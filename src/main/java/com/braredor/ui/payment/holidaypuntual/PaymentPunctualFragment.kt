/*
 * Shows the payment form for punctual sybebexes, which adds a start and end time section to the
 * cash section it shares with the holiday form. A tap on a time reaches the fragment through
 * startTimeTrigger or endTimeTrigger. Their observers open a TimePickerFragment seeded with the
 * view model's current times. The picker answers through onTimePickerResult, which places the
 * chosen times on the sybebex's date and passes both calendars to paymentVM.updateTimes. Both
 * components are built lazily from the fragment's view, so they and extraTransitionTargets can be
 * read only after onCreateView has returned.
 */
package com.braredor.ui.payment.holidaypuntual

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.payment.R
import com.braredor.ui.payment.PaymentFragment
import com.braredor.ui.payment.component.PaymentCashComponent
import com.braredor.ui.payment.component.PaymentTimeComponent
import com.braredor.ui.time.TimePickerFragment
import com.braredor.util.date.applyTime
import com.braredor.util.date.ensureEndAfterStart
import com.braredor.util.delegate.viewDelegate
import app.base.Snackbars as ToastHelper
import java.util.Calendar

class PaymentPunctualFragment : PaymentFragment(), TimePickerFragment.Callback {

    /**
     * These act as event signals carrying Unit. Any value that reaches an observer opens the start
     * or end picker.
     */
    private val startTimeTrigger: MutableLiveData<Unit> = MediatorLiveData()
    private val endTimeTrigger: MutableLiveData<Unit> = MediatorLiveData()

    private val timeComponent: PaymentTimeComponent by viewDelegate(componentRegistry) { PaymentTimeComponent.Impl(this.view!!) }
    private val cashComponent: PaymentCashComponent by viewDelegate(componentRegistry) { PaymentCashComponent.Impl(this.view!!) }

    override val position: Int = 0

    /**
     * Builds a new list on each read from the time component's start and end layouts.
     */
    override val extraTransitionTargets: ArrayList<LinearLayout>
        get() = arrayListOf(timeComponent.startLayout(), timeComponent.endLayout())

    companion object {
        fun create() = PaymentPunctualFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_payment_punctual, container, false)
        // Reset after inflation and before onViewCreated reads any delegated component.
        componentRegistry.reset()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One visibility LiveData is shared by the bind calls of both components.
        val marqueArePriceVisible: LiveData<Boolean> = cashComponent.priceVisibility(paymentVM.price, paymentVM.totalPrice, paymentVM.cashAmount, paymentVM.paymentMethod, paymentVM.commission)
        // Observers are tied to the view lifecycle owner and registered before bind hands
        // the triggers to the time component.
        observeTriggers(startTimeTrigger, endTimeTrigger, viewLifecycleOwner)
        timeComponent.bind(paymentVM.startTime, paymentVM.endTime, marqueArePriceVisible, this, startTimeTrigger, endTimeTrigger)
        cashComponent.bind(
            paymentVM.cashAmount,
            marqueArePriceVisible,
            paymentVM.fees,
            paymentVM.tip,
            this,
            refreshTrigger,
            paymentVM.paymentMethod
        )
    }

    /**
     * Start events open the picker with type 1 and end events with type 2. The observers are bound
     * to the given owner, so they are dropped with that view and a recreated view registers its
     * own.
     */
    private fun observeTriggers(startTimeTrigger: LiveData<Unit>, endTimeTrigger: LiveData<Unit>, owner: LifecycleOwner) {
        startTimeTrigger.observe(owner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                unit?.let { showTimePicker(1) }
            }
        })
        endTimeTrigger.observe(owner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                unit?.let { showTimePicker(2) }
            }
        })
    }

    private fun showTimePicker(type: Int) {
        // Fallbacks used while the view model has no times yet. A missing sybebex id is sent
        // as 0.
        val startTime = paymentVM.startTime.value ?: "17:00"
        val endTime = paymentVM.endTime.value ?: "21:00"
        val sybebexId = paymentVM.sybebexId ?: 0

        n.a.a.f("FRAG Payment Punctual -> Click change value : type=$type, startTime=$startTime, endTime=$endTime, sybebexId=$sybebexId")

        // The type received from the trigger is passed through unchanged.
        val fragment = TimePickerFragment.newInstance(sybebexId, startTime, endTime, getString(R.string.sybebex_dialog_time_picker_title_for_payment_punctual), type)
        fragment.setTargetFragment(this, 25)

        // The cast requires PaymentHolidayPunctualActivity as the host. Any other activity makes
        // it throw ClassCastException.
        fragment.show((activity as PaymentHolidayPunctualActivity).supportFragmentManager, fragment.tag)
    }

    /**
     * Both codes are ignored. A result counts only when the "bundle" extra holds both
     * time_picker_start and time_picker_end. If either is missing, nothing happens and no message
     * appears.
     */
    override fun onTimePickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            it.getBundleExtra("bundle")?.run {
                getString("time_picker_start", null)?.let { startTime ->
                    getString("time_picker_end", null)?.let { endTime ->
                        val sybebex = paymentVM.sybebex.value
                        if (sybebex == null) {
                            // Times can only be placed on the sybebex's date, so nothing is
                            // updated before it loads.
                            ToastHelper.show(rootLayout, this@PaymentPunctualFragment.getString(R.string.payment_settle_error_sybebex_not_loaded))
                        } else {
                            // Both calendars start from the sybebex's date before applyTime
                            // applies each picked string to its own calendar. So a start of 17:00
                            // and an end of 21:00 sit on that same day when ensureEndAfterStart
                            // receives them. A null date updates nothing and shows no message.
                            val startCal = Calendar.getInstance()
                            sybebex.date?.let { startDate ->
                                startCal.time = startDate
                                applyTime(startCal, startTime)
                                val endCal = Calendar.getInstance()
                                sybebex.date?.let { endDate ->
                                    endCal.time = endDate
                                    applyTime(endCal, endTime)
                                    n.a.a.f("RESULT -> New hour values : start=$startTime, end=$endTime")
                                    ensureEndAfterStart(startCal, endCal)
                                    paymentVM.updateTimes(startCal, endCal)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
