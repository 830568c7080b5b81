/*
 * Shows the discount picker for a payment mode and lets the user pick a listed discount or type a
 * code. onCreate injects dependencies, reads the mode and current id from the arguments and hands
 * the mode to a view model that lives in the activity's scope. onViewCreated wires the views and
 * registers observers for the discount list and the request status. Taps on list items are routed
 * by mode and discount type to selection or a snackbar message. A typed code goes through
 * applyCode, and the status it produces drives the loading state, auto-selection of a matching
 * discount or an error on the input layout.
 */
package com.braredor.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.braredor.common.ErrorStringRes
import com.braredor.common.ViewIds
import com.braredor.data.model.Discount
import com.braredor.data.model.error.code.PromoCodeErrors
import com.braredor.data.model.extension.DiscountTypes
import com.braredor.model.viewmodel.DiscountViewModel
import com.braredor.di.AppComponent
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.analytics.screen.dialog.DefaultAnalyticsScreen
import app.errors.ApiErrorMessages
import com.braredor.model.api.ResourceStatus
import com.braredor.payment.R
import com.braredor.ui.discount.DiscountAdapter
import com.braredor.ui.discount.DiscountDiffCallback
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.LayoutManagers
import com.braredor.ui.util.findView
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.viewDelegate
import app.base.Snackbars as ToastHelper
import com.braredor.util.request.RequestStatusDelegate
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import timber.log.Timber

class DiscountsDialog : TransparentDialogFragment(), DiscountAdapter.DiscountClickListener,
    RequestStatusDelegate {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    override val layoutResId: Int = R.layout.dialog_discounts

    override val analyticsScreen: analytics.Analytics = DefaultAnalyticsScreen()

    /**
     * The view model is fetched with the activity as its owner, so fragments of the same activity
     * that use this factory share it. It is lazy, so it must first be read after injection in
     * onCreate. The activity!! throws if the dialog is not attached.
     */
    private val viewModel: DiscountViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DiscountViewModel::class.java)
    }

    /**
     * Each view field is resolved through viewDelegate tied to the view lifecycle holder. A view
     * missing from the layout becomes null through the nullable cast.
     */
    private val discountEditText: EditText? by viewDelegate(viewLifecycleHolder()) { findView(ViewIds.edit_input) as EditText? }
    private val discountLayout: TextInputLayout? by viewDelegate(viewLifecycleHolder()) { findView(R.id.layout_input) as TextInputLayout? }
    private val cancelTextView: TextView? by viewDelegate(viewLifecycleHolder()) { findView(R.id.text_cancel) as TextView? }
    private val recyclerView: RecyclerView? by viewDelegate(viewLifecycleHolder()) { findView(R.id.recyclerview) as RecyclerView? }

    /**
     * The adapter starts empty. It captures mode and currentDiscountId at its first access in
     * onViewCreated, which runs after onCreate has set both.
     */
    private val discountAdapter: DiscountAdapter by lazy {
        DiscountAdapter(
            mutableListOf(),
            viewModel.mode,
            currentDiscountId,
            this
        )
    }

    /**
     * The !! makes a layout without layout_send throw on first access. The three CTA views below
     * are looked up inside this frame.
     */
    val ctaLayout: FrameLayout by viewDelegate(viewLifecycleHolder()) { findView<FrameLayout>(R.id.layout_send)!! }
    override val ctaImageView: ImageView? by viewDelegate(viewLifecycleHolder()) { ctaLayout.findViewById<ImageView>(ViewIds.image_cta) }
    override val ctaProgressBar: ProgressBar? by viewDelegate(viewLifecycleHolder()) { ctaLayout.findViewById<ProgressBar>(ViewIds.progress_cta) }
    override val ctaButton: TextView? by viewDelegate(viewLifecycleHolder()) { ctaLayout.findViewById<TextView>(ViewIds.text_cta) }
    private var currentDiscountId: Int? = null

    /**
     * getString needs the fragment to be attached, so a detached dialog returns an empty label
     * instead.
     */
    override val applyButtonText: String
        get() = if(isAdded) getString(R.string.payment_dialog_discount_apply) else ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mViewModelFactory is set before the lazy
        // viewModel is used a few lines later.
        AppComponent.get(context!!).inject(this)
        super.onCreate(savedInstanceState)
        val mode = arguments?.getString("discount_mode")
        // Bundle.getInt gives 0 when the key was never put, so the key is checked first and a dialog
        // built without an id gets null here.
        currentDiscountId = arguments?.takeIf { it.containsKey("discount_current_id") }?.getInt("discount_current_id")
        Timber.d("DIALOG Discounts -> Init with : mode=$mode, currentDiscountId=$currentDiscountId")
        // The mode may be null here if the dialog was created without the "discount_mode"
        // argument.
        viewModel.setMode(mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeDiscounts()

        // Both the frame and its text view lead to applyClicked, so a tap anywhere on the CTA
        // applies the code.
        ctaLayout.setOnClickListener { applyClicked() }
        ctaButton?.setOnClickListener { applyClicked() }
        resetUi()
        cancelTextView?.setOnClickListener { clearErrors() }

        recyclerView?.layoutManager = LayoutManagers.verticalLayoutManager(activity)
        recyclerView?.adapter = discountAdapter

        discountEditText?.let {
            // AllCaps upper-cases the typed code as it is entered, so applyCode receives
            // upper-case text.
            it.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            it.setOnEditorActionListener(DiscountEditorListener(it, this))
        }
    }

    /**
     * The checks run in order, so an already applied discount is never selected again. For
     * example, in "charge" mode an unapplied charge discount is selected, while a subscription
     * discount shows the not-available-for-subscription message. A discount that is neither type
     * produces no response.
     */
    override fun onDiscountClicked(discount: Discount) {
        val mode = viewModel.mode
        Timber.d("DIALOG Discounts -> Click discount=$discount, mode=$mode")
        if (mode == "all") {
            // In "all" mode discounts are only shown, never selected
            when {
                DiscountTypes.isSubscription(discount) ->
                    ToastHelper.show(
                        contentView(),
                        this@DiscountsDialog.getString(R.string.payment_dialog_discount_available_subscription)
                    )
                DiscountTypes.isCharge(discount) ->
                    ToastHelper.show(
                        contentView(),
                        this@DiscountsDialog.getString(R.string.payment_dialog_discount_available_payment)
                    )
            }

            return
        }
        when {
            discount.discountMarkedAsApplied == true ->
                ToastHelper.show(
                    contentView(),
                    this@DiscountsDialog.getString(R.string.payment_dialog_discount_error_already_applied)
                )
            mode == "charge" && DiscountTypes.isCharge(discount) ->
                selectDiscount(discount)
            mode == "subscription" && DiscountTypes.isSubscription(discount) ->
                selectDiscount(discount)
            DiscountTypes.isSubscription(discount) ->
                ToastHelper.show(
                    contentView(),
                    this@DiscountsDialog.getString(R.string.payment_dialog_discount_error_not_available_subscription)
                )
            DiscountTypes.isCharge(discount) ->
                ToastHelper.show(
                    contentView(),
                    this@DiscountsDialog.getString(R.string.payment_dialog_discount_error_not_available_payment)
                )
        }
    }

    override fun onSearchText(text: String) {

    }

    /**
     * Errors are cleared after selection so that a message left by an earlier failed code
     * disappears.
     */
    private fun selectDiscount(discount: Discount) {
        viewModel.select(discount)
        clearErrors()
    }

    private fun observeDiscounts() {
        // Without a user id, neither the list observer nor the status observer is registered. The
        // id is the signed-in user's (UserManager.userId() reads it), as the status's requestId.
        val currentRequestId = UserManager.userId()?.toString() ?: return
        // A null emission is ignored. An empty list hides the RecyclerView but leaves the
        // adapter's items as they were.
        viewModel.observeDiscounts().observe(this, Observer { discounts ->
            if (discounts == null) return@Observer
            if(discounts.isNotEmpty) {
                updateDiscountList(discounts)
            } else {
                recyclerView?.visibility = View.GONE
            }
        })
        viewModel.observeStatus().observe(this, Observer {
            val discountsResource = it ?: return@Observer
            // Status updates whose requestId differs from the current user id are dropped, so this
            // dialog only reacts to its own requests.
            if(discountsResource.requestId != currentRequestId) {
                return@Observer
            }
            when(discountsResource.status) {
                // While loading, the input is disabled and any shown error is hidden, so the user
                // cannot send a second code until ERROR re-enables the input.
                ResourceStatus.LOADING -> {
                    showLoading()
                    discountEditText?.isEnabled = false
                    discountLayout?.isErrorEnabled = false
                }
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    discountsResource.data?.let { discounts ->
                        val discount = discounts.find { discount -> viewModel.mode == discount.type }
                        if (discount != null) {
                            selectDiscount(discount)
                        } else {
                            handleDiscountList(discounts)
                        }
                    }
                    // The UI is reset after a 600 ms delay. Because of view?, nothing is posted if
                    // the view is already gone.
                    view?.postDelayed({
                        resetUi()
                    }, 600)
                }
                ResourceStatus.ERROR -> {
                    discountEditText?.isEnabled = true
                    resetUi()
                    // isAdded guards access to resources and context while the dialog may be
                    // detached.
                    if (isAdded) {
                        discountLayout?.let { layout ->
                            when (discountsResource.error?.errorCode) {
                                // A not-found code gets a fixed message. Any other error shows the
                                // API message, or an empty string when none can be built.
                                PromoCodeErrors.PROMO_CODE_NOT_FOUND ->
                                    BottomSheetUtils.setErrorRes(layout, ErrorStringRes.problem_promo_code_not_found)
                                else -> BottomSheetUtils.setErrorText(
                                    layout, ApiErrorMessages.getMessage(discountsResource.error, layout.context)
                                        ?: ""
                                )
                            }
                        }
                    }
                }
                // A job-scheduled post reports nothing here; its result arrives as a later status.
                else -> Unit
            }
        })
    }

    /**
     * An empty list does nothing. In "all" mode, new discounts are put in front of the current
     * ones, with separators stripped by filterIsInstance: adapter [A, 33, B] plus new [C] gives
     * [C, A, B]. In other modes only a message is shown, chosen by the type of the first new
     * discount.
     */
    private fun handleDiscountList(discounts: List<Discount>) {
        val mode = viewModel.mode
        if(discounts.isNotEmpty()) {
            if(mode == "all") {
                val currentDiscounts = discountAdapter.items.filterIsInstance<Discount>().toMutableList()
                currentDiscounts.addAll(0, discounts)
                updateDiscountList(currentDiscounts)
            } else {
                when {
                    DiscountTypes.isSubscription(discounts[0]) ->
                        ToastHelper.show(
                            contentView(),
                            this@DiscountsDialog.getString(R.string.payment_dialog_discount_new_for_subscription)
                        )
                    DiscountTypes.isCharge(discounts[0]) ->
                        ToastHelper.show(
                            contentView(),
                            this@DiscountsDialog.getString(R.string.payment_dialog_discount_new_for_payment)
                        )
                }
            }
        }
    }

    /**
     * Example: [A, B] becomes [A, 33, B, 33], then [A, 33, B] once the trailing separator is
     * removed. An empty input has lastIndex -1, so nothing is removed and the visibility stays
     * unchanged. DiffUtil compares the adapter's old items with the new list, so only changed rows
     * are animated.
     */
    private fun updateDiscountList(discounts: List<Discount>) {
        val oldList = discountAdapter.items
        val displayList = mutableListOf<Any>()
        // Each discount is followed by a separator entry (33); the trailing one is dropped below
        for (discount in discounts) {
            displayList.add(discount)
            displayList.add(33)
        }
        val lastIndex = displayList.lastIndexOf(33)
        if (lastIndex != -1) {
            displayList.removeAt(lastIndex)
        }
        val diffResult = DiffUtil.calculateDiff(DiscountDiffCallback(oldList, displayList))
        discountAdapter.setItems(displayList, diffResult)
        if(displayList.isNotEmpty()) {
            recyclerView?.visibility = View.VISIBLE
        }
        // Both the list and the dialog content are asked to redraw and re-measure after the items
        // change.
        recyclerView?.invalidate()
        contentView().invalidate()
        recyclerView?.requestLayout()
        contentView().requestLayout()
    }

    /**
     * Returning true only for IME_ACTION_DONE with non-blank text consumes that action. Every
     * other action, and blank text, is left to the default handling.
     */
    private class DiscountEditorListener(private val editText: EditText, private val dialog: DiscountsDialog) :
        TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            var result = false
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val text = editText.text.toString()
                    when {
                        text.isNotBlank() -> {
                            result = true
                            dialog.applyCode(text)
                        }
                    }
                }
            }
            return result
        }
    }

    private fun applyClicked() {
        // The text is sent only when it is not blank.
        val text = discountEditText?.text.toString()
        when {
            text.isNotBlank() -> {
                Timber.d("DIALOG Discounts -> Click apply discount text=$text")
                applyCode(text)
            }
        }
    }

    /**
     * After the code is sent to the view model, focus is cleared and the keyboard is hidden. This
     * is done both through ActivityHelper and directly through InputMethodManager with the content
     * view's window token.
     */
    private fun applyCode(text: String) {
        viewModel.applyDiscount(text)
        discountEditText?.clearFocus()
        activity?.let {
            ActivityHelper.hideKeyboard(it)
        }
        activity?.apply {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(contentView().windowToken, 0)
        }
    }

    companion object {
        /**
         * The id is stored only when it is not null, which matches the containsKey check in
         * onCreate that turns a missing id into null.
         */
        fun newInstance(mode: String, currentDiscountId: Int? = null): DiscountsDialog {
            val dialog = DiscountsDialog()
            val args = Bundle()
            args.putString("discount_mode", mode)
            currentDiscountId?.let {
                args.putInt("discount_current_id", currentDiscountId)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
