package com.braredor.feature.payment.payment.post.settle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import app.base.Snackbars
import app.di20.PaymentComponentHolder
import app.navigation.ItemSelectListener
import app.state.TimeSchedule
import com.braredor.R
import com.braredor.kmm.ui.PageLabel
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.time.TimePickerFragment
import com.braredor.ui.util.putPaymentIntentId
import com.braredor.ui.util.putSybebexId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import model.Discount

/**
 * Settle page of a sybebex payment (PaymentPostActivity, and page 1 of the recurrent pager). Its
 * arguments hold the sybebex id or the payment intent id; the emitters and observers of this
 * package read and feed the members below.
 */
class PaymentPostSettleFragment : AnalyticsPageFragment(), TimePickerFragment.TimePickerListener {

    lateinit var coordinator: ItemSelectListener
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var paymentClient: StripePaymentManager

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentSybebexScreen
    override val pageIndex: Int get() = arguments?.getInt(ARG_PAGE) ?: 0

    /** Sybebex id to load the settle data for (PaymentArgsEmitter). */
    val readUpdateFlow = MutableSharedFlow<Int>(replay = 1)

    /** Payment intent id to reload an intent that is already created (PaymentArgsEmitter). */
    val readResultFlow = MutableSharedFlow<Int>(replay = 1)

    /** Start and end times picked for the sybebex. */
    val readTimeFlow = MutableSharedFlow<TimeSchedule>(replay = 1)

    /** Amount and pay day ids forwarded from the recurrent list (PaymentRecurrentActivity). */
    val readPayDaysFlow = MutableSharedFlow<Pair<Int, List<Int>>>(replay = 1)

    private val discountFlow = MutableSharedFlow<Discount>(replay = 1)

    /** Discounts chosen for this payment (DiscountEmitter). */
    fun readErrorFlow(): MutableSharedFlow<Discount> = discountFlow

    private var rootLayout: ViewGroup? = null
    val readRootLayout: ViewGroup get() = rootLayout!!

    private var uiState: PaymentPostSettleUI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        PaymentComponentHolder.getComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_post_settle, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLayout = view.findViewById(R.id.payment_settle_root)
        val args = arguments ?: Bundle()
        viewLifecycleOwner.lifecycleScope.launch {
            PaymentArgsEmitter(args, this@PaymentPostSettleFragment)(this)
        }
    }

    override fun onDestroyView() {
        rootLayout = null
        super.onDestroyView()
    }

    fun applyUiState(value: PaymentPostSettleUI) {
        uiState = value
    }

    fun publishPayDays(amount: Int, payDayIds: List<Int>) {
        lifecycleScope.launch { readPayDaysFlow.emit(amount to payDayIds) }
    }

    fun applySnackbar(value: PageLabel) {
        Snackbars.show(rootLayout, value)
    }

    /**
     * type 1 edits the start time, type 2 the end time; the result comes back in
     * onTimePickerResult.
     */
    fun pickTime(value: TimeSchedule, type: Int) {
        val sybebexId = arguments?.getInt(ARG_SYBEBEX_ID) ?: 0
        TimePickerFragment.newInstance(sybebexId, value.startTime, value.endTime, getString(R.string.time_picker_title, ""), type).also {
            it.setTargetFragment(this, REQUEST_TIME)
            it.show(parentFragmentManager, it.tag)
        }
    }

    override fun onTimePickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val bundle = data?.getBundleExtra("bundle") ?: return
        val start = bundle.getString("time_picker_start") ?: return
        val end = bundle.getString("time_picker_end") ?: return
        viewLifecycleOwner.lifecycleScope.launch { readTimeFlow.emit(TimeSchedule(start, end)) }
    }

    companion object {
        private const val ARG_PAGE = "extra_page"
        private const val ARG_SYBEBEX_ID = "extra_sybebex_id"
        private const val REQUEST_TIME = 25

        fun newInstance(sybebexId: Int, page: Int, paymentIntentId: Int?) = PaymentPostSettleFragment().apply {
            arguments = Bundle().apply {
                putSybebexId(sybebexId)
                putPaymentIntentId(paymentIntentId)
                putInt(ARG_PAGE, page)
            }
        }
    }
}
