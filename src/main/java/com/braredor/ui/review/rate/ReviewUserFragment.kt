/*
 * Collects a star rating and a comment from the user, checks them, and sends them through a
 * ReviewViewModel shared with the host activity. View references are resettable lazies, reset each
 * time onCreateView inflates a layout, so they resolve against the current view on first use in
 * onViewCreated. onViewCreated wires the save button to submitReview and rewrites the title as the
 * rating changes for the current role. It also mirrors the view model's review status onto the
 * button. A score of zero is rejected, and scores of three or less need written text.
 */
package com.braredor.ui.review.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProviders

import app.account.RoleType
import app.discount.ComponentHolder
import app.fetch.DataResource
import app.errors.RepositoryError

import analytics.Analytics
import analytics.ReviewScreen

import resources.Layouts
import resources.ViewIds

import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ReviewViewModel
import app.ui.image.ImageBinding as UserPictureComponent
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.findViewOrNull
import com.braredor.ui.util.setErrorByState
import com.braredor.ui.util.setErrorFromResource
import com.braredor.ui.widget.VectorRatingBar
import com.braredor.util.calltoaction.CTAInterface
import com.braredor.util.observeErrors
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import strings.StringIds

class ReviewUserFragment : AnalyticsPageFragment() {
    companion object {
        fun newInstance(): ReviewUserFragment = ReviewUserFragment()
    }

    /**
     * Never changed here, so pageIndex always reports 0.
     */
    private var pageId = 0

    @Inject
    lateinit var config: RemoteUrls

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override val analyticsScreen: Analytics = ReviewScreen.UserReviewScreen

    override val pageIndex: Int get() = pageId

    private val resettableScope = createResettableManager()
    /**
     * Anchor for the save button and for error display; it is resolved again after each reset.
     */
    private val rootLayout: ViewGroup? by resettableScope.createResettableLazy {
        findViewOrNull(ViewIds.rootLayout) as ViewGroup?
    }

    /**
     * Scoped to the activity, so other pages in the same activity get the same instance. It is a
     * plain lazy and is not reset, and activity!! throws if it is first read while the fragment is
     * detached.
     */
    private val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ReviewViewModel::class.java)
    }

    /**
     * view!! requires an inflated view, so this must not be touched before onViewCreated.
     */
    private val userComponent: UserPictureComponent by resettableScope.createResettableLazy { UserPictureComponent.ImageBindingView(view!!) }

    private val titleReviewTextView: TextView? by resettableScope.createResettableLazy { findViewOrNull(ViewIds.titleReviewTextView) as TextView? }
    private val descriptionInputReviewLayout: TextInputLayout? by resettableScope.createResettableLazy { findViewOrNull(ViewIds.descriptionInputReviewLayout) as TextInputLayout? }
    private val descriptionReviewTextView: EditText? by resettableScope.createResettableLazy { findViewOrNull(ViewIds.descriptionReviewTextView) as EditText? }
    private val reviewRatingBar: VectorRatingBar? by resettableScope.createResettableLazy { findViewOrNull(ViewIds.reviewRatingBar) as VectorRatingBar? }

    /**
     * Throws if the layout has no rootLayout.
     */
    private val saveCTA: CTAInterface by resettableScope.createResettableLazy {
        val frameLayout = rootLayout
        CTAInterface.CallToActionViewImpl(frameLayout!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so config and mViewModelFactory are set before any
        // later lifecycle step reads them.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        isVisibleToUser = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(Layouts.fragmentReviewUser, container, false)
        // Reset before returning, so the next lookups find views in this new layout rather than a
        // previous one.
        resettableScope.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveCTA.setAction(StringIds.reviewSaveCta) {
            submitReview()
        }

        titleReviewTextView?.setText(StringIds.reviewUserTitle)

        reviewRatingBar?.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
            // A review needs at least one star
            if (rating < 1) {
                // Setting the rating calls this listener again with 1, and that second call
                // chooses the one-star title.
                ratingBar.rating = 1f
            } else {
                // With an Unknown role the title is left as it is.
                val role = UserSessionManager.getRole().takeIf { it != RoleType.Unknown } ?: return@OnRatingBarChangeListener
                // Branches are tried in order, so 3.5 for a Parent skips the first four and takes
                // the four-star parent text. Any other role above 3 gets null and the title stays
                // unchanged.
                val message = when {
                    rating <= 0 -> StringIds.reviewRatingZero
                    rating <= 1 -> StringIds.reviewRatingOne
                    rating <= 2 -> StringIds.reviewRatingTwo
                    rating <= 3 -> StringIds.reviewRatingThree
                    role == RoleType.Parent && rating <= 4 -> StringIds.reviewRatingFourParent
                    role == RoleType.Parent && rating <= 5 -> StringIds.reviewRatingFiveParent
                    role == RoleType.Babysitter && rating <= 4 -> StringIds.reviewRatingFourBabysitter
                    role == RoleType.Babysitter && rating <= 5 -> StringIds.reviewRatingFiveBabysitter
                    else -> null
                }
                message?.let { titleReviewTextView?.setText(it) }
            }
        }

        userComponent.observeData(viewModel.userItem, viewLifecycleOwner, config)
        saveCTA.showIdle()
        // Errors are shown against rootLayout for as long as the view lifecycle lasts.
        observeErrors(viewModel.errorLiveData.map { it as RepositoryError? }, viewLifecycleOwner, rootLayout)
        viewModel.reviewStatus.observe(viewLifecycleOwner,  {
            // Any non-null status hides the keyboard first, then sets the button state.
            if (it == null) {
                return@observe
            } else {
                descriptionReviewTextView?.let { ActivityHelper.hideKeyboardFor(it) }
                when(it) {
                    DataResource.Status.SUCCESS -> saveCTA.showSuccess()
                    DataResource.Status.JOB_SCHEDULER -> saveCTA.showFallbackIcon()
                    DataResource.Status.ERROR -> saveCTA.showIdle()
                    DataResource.Status.LOADING -> saveCTA.showLoading()
                }
            }
        })
    }

    private fun submitReview() {
        // A tap on a disabled button does nothing.
        if (saveCTA.isEnabled) {
            // A missing rating bar counts as a score of 0.
            val score = reviewRatingBar?.rating ?: 0f
            val message = descriptionReviewTextView?.editableText.toString().trim()

            // An untouched bar can still read 0, because the listener only corrects ratings the
            // user changes.
            if (score == 0f) {
                descriptionInputReviewLayout?.let {
                    it.setErrorByState(
                        StringIds.reviewRatingRequired,
                        StringIds.reviewRatingRequiredDefault
                    )
                }
            } else if (score <= 3  && message.isBlank()) {
                // Low ratings need a written comment
                val role = UserSessionManager.getRole().takeIf { it != RoleType.Unknown } ?: return
                val messageRes = when {
                    role == RoleType.Babysitter -> StringIds.reviewCommentRequiredBabysitter
                    role == RoleType.Parent -> StringIds.reviewCommentRequiredParent
                    else -> null
                }

                messageRes?.let {
                    descriptionInputReviewLayout?.setErrorFromResource(it)
                }
            } else {
                // Clears any earlier error; the result comes back through reviewStatus.
                descriptionInputReviewLayout?.isErrorEnabled = false
                viewModel.postReview(score, message)
            }

            // Every path reaches this except the early return for an Unknown role, which leaves
            // the keyboard open.
            activity?.let { ActivityHelper.hideKeyboard(it) }
        }
    }
}
