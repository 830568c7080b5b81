/*
 * Shows a screen where the user gives a star rating and an optional comment, then sends both
 * through a ReviewViewModel tied to the host activity. View lookups are cached lazily in a
 * ViewTracker, and that cache is cleared each time onCreateView inflates a new hierarchy, so every
 * lookup reads the current views. Moving the rating bar changes the title text based on the star
 * count and the current UserManager role. The save button calls submitReview, which checks the
 * note and comment before calling sendReview, and the view model's status LiveData then moves the
 * button through its idle, loading, scheduled and success states.
 */
package com.braredor.ui.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.core.model.user.UserAvailability
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.di.Injector
import com.braredor.di.inject
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.tracking.AnalyticsTracker
import com.braredor.manager.analytics.tracking.ReviewEvent
import com.braredor.manager.config.RequestConfig
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.user.component.UserPictureComponent
import com.braredor.ui.util.findView
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.showError
import com.braredor.ui.util.showErrorByRole
import com.braredor.ui.widget.VectorRatingBar
import com.braredor.util.bindMessages
import com.braredor.util.calltoaction.CTAInterface
import com.braredor.util.delegate.ViewTracker
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.delegate.viewTracker
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class ReviewUserFragment: AnalyticsPageFragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var config: RequestConfig

    override val analyticsTracker: AnalyticsTracker = ReviewEvent.Tracker()

    override val pageTitleRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mViewModelFactory and config are set before any
        // lifecycle code reads them; context!! throws if the fragment is not attached.
        Injector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        S0(true)
    }

    /**
     * Owns the resettable lazies below: each one looks up its view on first read and keeps it
     * until propertyStore.reset() is called.
     */
    private val propertyStore: ViewTracker = viewTracker()

    private val rootLayout: ViewGroup? by propertyStore.resettableLazy { findView(R.id.layout_root) as ViewGroup? }
    private val userComponent: UserPictureComponent by propertyStore.resettableLazy { UserPictureComponent.Impl(view!!) }
    private val titleReviewTextView: TextView? by propertyStore.resettableLazy { findView(R.id.text_review_title) as TextView? }
    private val descriptionInputReviewLayout: TextInputLayout? by propertyStore.resettableLazy { findView(R.id.layout_review_description) as TextInputLayout? }
    private val descriptionReviewTextView: EditText? by propertyStore.resettableLazy { findView(R.id.edit_review_description) as EditText? }
    private val reviewRatingBar: VectorRatingBar? by propertyStore.resettableLazy { findView(R.id.rating) as VectorRatingBar? }

    /**
     * The button wrapper is built on rootLayout, so the !! throws if R.id.layout_root is not in
     * the inflated layout.
     */
    private val saveCTA: CTAInterface by propertyStore.resettableLazy { CTAInterface.Impl(rootLayout!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.fragment_review_user, container, false)

        // Drops the views cached for a previous view hierarchy
        propertyStore.reset()

        return root
    }

    private val viewModel: ReviewViewModel by lazy {
        // Keyed to the activity rather than the fragment, so the same instance and its pending
        // status survive when this fragment's view is recreated inside that activity.
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ReviewViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        saveCTA.setup(
            R.string.review_user_button,
            {
                submitReview()
            }
        )

        titleReviewTextView?.setText(R.string.review_user_title)

        // A rating below 1 is set back to 1, which fires this listener again with 1; the rating <=
        // 0 branch is therefore not reached through this path. For example, 2.5 stars gives
        // review_user_review_3, and 4 stars for NotAvailableForBs gives review_user_review_4_bs.
        // With a null role, or any other role above 3 stars, the title is left as it is.
        reviewRatingBar?.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating < 1) {
                ratingBar.rating = 1f
            } else {
                val userAvailability = UserManager.role.value
                val titleRes = when {
                    userAvailability == null -> null
                    rating <= 0 -> R.string.review_user_review_0
                    rating <= 1 -> R.string.review_user_review_1
                    rating <= 2 -> R.string.review_user_review_2
                    rating <= 3 -> R.string.review_user_review_3
                    userAvailability == UserAvailability.NotAvailableForPa && rating <= 4 -> R.string.review_user_review_4_pa
                    userAvailability == UserAvailability.NotAvailableForPa && rating <= 5 -> R.string.review_user_review_5_pa
                    userAvailability == UserAvailability.NotAvailableForBs && rating <= 4 -> R.string.review_user_review_4_bs
                    userAvailability == UserAvailability.NotAvailableForBs && rating <= 5 -> R.string.review_user_review_5_bs
                    else -> null
                }
                titleRes?.let {
                    titleReviewTextView?.setText(it)
                }
            }
        }

        // Binds the reviewed user's picture for the lifetime of the view, using config for the
        // image request.
        userComponent.bind(viewModel.userPicture(), viewLifecycleOwner, config)

        saveCTA.showIdle()

        bindMessages(viewModel.messages(), viewLifecycleOwner, rootLayout)

        // ERROR puts the button back to idle so the user can submit again; any other status leaves
        // the button unchanged.
        viewModel.status().observe(viewLifecycleOwner, Observer<ResourceStatus> {
            it?.let {
                when (it) {
                    ResourceStatus.SUCCESS -> {
                        saveCTA.showSuccess()
                    }
                    ResourceStatus.LOADING -> {
                        saveCTA.showLoading()
                    }
                    ResourceStatus.JOB_SCHEDULER -> {
                        saveCTA.showScheduled()
                    }
                    ResourceStatus.ERROR -> {
                        saveCTA.showIdle()
                    }
                    else -> { }
                }
            }
        })
    }

    /**
     * Acts only while the button is enabled. A note of 0 shows a role-based error. A note of 3 or
     * less with a blank comment shows a role-specific error instead of sending: for example, 3
     * stars with "  " trims to "" and is refused, while 4 stars with no comment is sent.
     */
    private fun submitReview() {
        if (saveCTA.isEnabled) {
            val note = reviewRatingBar?.rating ?: 0f
            val comment =
                descriptionReviewTextView?.editableText.toString()
                    .trim()

            if (note == 0f) {
                descriptionInputReviewLayout?.let {
                    showErrorByRole(
                        it,
                        R.string.review_user_review_error_empty_note_pa,
                        R.string.review_user_review_error_empty_note_bs
                    )
                }
            } else if (note <= 3f && comment.isBlank()) {
                // A null role returns right away, so no error is shown and hideKeyboard below is
                // skipped.
                val userAvailability = UserManager.role.value ?: return
                val errorMessageRes = when (userAvailability) {
                    UserAvailability.NotAvailableForPa -> R.string.review_user_review_error_bad_and_empty_comment_pa
                    UserAvailability.NotAvailableForBs -> R.string.review_user_review_error_bad_and_empty_comment_bs
                    else -> null
                }
                errorMessageRes?.let { messageRes ->
                    descriptionInputReviewLayout?.let {
                        showError(
                            it,
                            messageRes
                        )
                    }
                }
            } else {
                // Clears any earlier validation error before the review is sent.
                descriptionInputReviewLayout?.isErrorEnabled = false

                viewModel.sendReview(note, comment)
            }

            // Runs after every check that reaches this point, whether or not the review was sent.
            activity?.let { hideKeyboard(it) }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets everything else through injection and the
         * activity-scoped view model.
         */
        fun create(): ReviewUserFragment {
            return ReviewUserFragment()
        }
    }
}
