/*
 * Shows a dialog of trust rows for one user and lets the user tap a row to start its follow-up
 * action. The user id arrives in the arguments bundle and is pushed into two activity-scoped view
 * models in onCreate. The trust state observed from one of them decides which rows are visible and
 * which TrustItem each row carries as its view tag. A row click reads that tag, closes the dialog
 * and hands the item to the coordinator. Discount errors from the same view model are shown as
 * toasts.
 */
package com.braredor.ui.trust.list

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.braredor.di.AnalyticsInjector
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.coordinator.trust.TrustCoordinator
import app.errors.ApiErrorMessages
import com.braredor.presentation.mapper.trust.TrustStateMapper
import com.braredor.presentation.model.TrustItem
import com.braredor.presentation.model.TrustState
import com.braredor.presentation.model.TrustStateComparator
import com.braredor.presentation.viewmodel.DocumentUploadViewModel
import com.braredor.presentation.viewmodel.TrustViewModel
import com.braredor.resources.LayoutIds
import com.braredor.resources.StringIds
import com.braredor.resources.ViewIds
import com.braredor.ui.util.TextViewUtils
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.LiveDataUtils
import com.braredor.util.delegate.ViewDelegates

import androidx.transition.TransitionManager

import javax.inject.Inject

class TrustListDialog : TransparentDialogFragment() {

    @Inject
    lateinit var coordinator: TrustCoordinator

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = LayoutIds.dialog_trust_list

    override val analyticsScreen = AnalyticsEvents.TrustList()

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of that
     * activity. The lazy getter reads mViewModelFactory, so it must not run before injection in
     * onCreate.
     */
    private val trustViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(TrustViewModel::class.java)
    }
    /**
     * Each row is bound by id through the view delegate. The bound value is nullable, so every use
     * goes through a safe call.
     */
    private val contactLayout by ViewDelegates.bind(viewDelegateOwner) { ViewUtils.findView<View>(this, ViewIds.text_contact) }
    private val profileLayout by ViewDelegates.bind(viewDelegateOwner) { ViewUtils.findView<View>(this, ViewIds.text_profile) }
    private val goldLayout by ViewDelegates.bind(viewDelegateOwner) { ViewUtils.findView<View>(this, ViewIds.text_gold) }
    private val chartLayout by ViewDelegates.bind(viewDelegateOwner) { ViewUtils.findView<View>(this, ViewIds.text_chart) }
    private val rescueLayout by ViewDelegates.bind(viewDelegateOwner) { ViewUtils.findView<View>(this, ViewIds.text_rescue) }

    private val listViewModel: DocumentUploadViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DocumentUploadViewModel::class.java)
    }

    /**
     * Read from the arguments in onCreate; it stays null when no arguments were set.
     */
    private var userId: Int? = null

    /**
     * Last state applied to the rows. Each new emission is compared with it so that an equal state
     * does not rerun the transition and rebinding.
     */
    private var trustState: TrustState? = null

    companion object {
        fun newInstance(userId: Int): TrustListDialog {
            val dialog = TrustListDialog()
            val args = Bundle()
            // This key must match the one read back in onCreate.
            args.putInt("user_id", userId)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the factory is set before the lazy view model getters below use
        // it.
        AnalyticsInjector.instance(context!!).inject(this)

        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Bundle.getInt yields 0 when the key is absent.
            userId = getInt("user_id")
        }

        // A missing id falls back to 0, so both view models always receive a value.
        trustViewModel.setUserId(this.userId ?: 0)
        listViewModel.setUserId(this.userId ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()

        subtitleView?.apply {
            TextViewUtils.setBSAwareTextOnTextView(this, StringIds.trust_dialog_badge_list_subtitle_pa, StringIds.trust_dialog_badge_list_subtitle_bs)
        }

        // The tag is set by observeState. Before the first state arrives, or when the tag is not a
        // TrustItem, a click does nothing.
        val onClickListener = View.OnClickListener { v -> (v.tag as? TrustItem)?.let { launchTrustAction(it) } }
        contactLayout?.setOnClickListener(onClickListener)
        profileLayout?.setOnClickListener(onClickListener)
        goldLayout?.setOnClickListener(onClickListener)
        chartLayout?.setOnClickListener(onClickListener)
        rescueLayout?.setOnClickListener(onClickListener)
    }

    private fun observeState() {
        // Null states are dropped. A state that TrustStateComparator finds equal to the last
        // applied one is also skipped, on top of the distinctUntilChanged wrapper.
        LiveDataUtils.distinctUntilChanged(trustViewModel.state).observe(viewLifecycleOwner, Observer { trustState ->
            if (trustState == null) return@Observer

            if (TrustStateComparator.isSameAs(trustState, this.trustState)) {
                return@Observer
            }

            this.trustState = trustState

            // Starts a delayed transition on the root so the visibility changes below animate.
            TransitionManager.beginDelayedTransition(rootView)

            // Every row follows the same pattern: it is shown only when the mapper says that part
            // needs validating, otherwise it is GONE. It is also tagged with the matching
            // TrustItem for the click listener.
            contactLayout?.apply {
                visibility = if (TrustStateMapper.shouldContactBeValidated(trustState)) View.VISIBLE else View.GONE
                tag = TrustStateMapper.getContactTrustItem(trustState)
            }
            profileLayout?.apply {
                visibility = if (TrustStateMapper.shouldProfileBeValidated(trustState)) View.VISIBLE else View.GONE
                tag = TrustStateMapper.getProfileTrustItem(trustState)
            }
            goldLayout?.apply {
                visibility = if (TrustStateMapper.shouldGoldBeValidated(trustState)) View.VISIBLE else View.GONE
                tag = TrustStateMapper.getGoldTrustItem(trustState)
            }
            chartLayout?.apply {
                visibility = if (TrustStateMapper.shouldChartBeValidated(trustState)) View.VISIBLE else View.GONE
                tag = TrustStateMapper.getChartTrustItem(trustState)
            }
            rescueLayout?.apply {
                visibility = if (TrustStateMapper.shouldRescueBeValidated(trustState)) View.VISIBLE else View.GONE
                tag = TrustStateMapper.getRescueTrustItem(trustState)
            }
        })

        // Each non-null discount error becomes a long toast whose message is built from the error
        // and the activity.
        trustViewModel.discountError.observe(viewLifecycleOwner, Observer { discountError ->
            if (discountError == null) return@Observer

            Toast.makeText(activity, ApiErrorMessages.getDiscountErrorMessage(discountError, activity), Toast.LENGTH_LONG).show()
        })
    }

    private fun launchTrustAction(item: TrustItem) {
        // The dialog closes before the coordinator launches the action for the tapped item.
        // requireActivity throws if the fragment is detached.
        dismissDialog()

        coordinator.launchIntent(requireActivity(), item)
    }
}
