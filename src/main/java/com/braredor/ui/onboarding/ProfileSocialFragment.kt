/*
 * Runs the social-connect onboarding page. One connect button starts a Facebook login, the other
 * shows a forced update, and the contact link hands off to the injected coordinator. Views are
 * looked up lazily through a resettable group that is cleared on each inflate. Three view models
 * come from the activity, so their state is shared with its other fragments. Once the view exists,
 * observers forward loading and Facebook events to the coordinator and map shared progress onto
 * the MotionLayout, which also replays its transition on first draw.
 */
package com.braredor.ui.onboarding

import analytics.Analytics
import analytics.ProfileAnalyticsEvent
import analytics.ProfileScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.model.viewmodel.Babysitter
import com.braredor.model.viewmodel.SocialLoginViewModel
import com.braredor.ui.util.findView
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.InjectionComponentHolder
import javax.inject.Inject
import app.navigation.ToggleListener
import resources.LayoutRes
import resources.ViewIds

class ProfileSocialFragment() : AnalyticsPageFragment() {
    companion object {
        fun newInstance() = ProfileSocialFragment()
    }

    @Inject
    lateinit var coordinator: ToggleListener
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private val pageType: Analytics = ProfileScreen.PostSocialScreen
    /**
     * Cleared in onCreateView, so the lazy view lookups below run again against each newly
     * inflated view instead of keeping views from a destroyed one.
     */
    private val resettableGroup = createResettableManager()
    private val rootLayout by createResettableLazy(resettableGroup) {
        findView<MotionLayout>(ViewIds.rootLayout)!!
    }
    /**
     * These two views may be missing, so they are nullable and their listeners are set only if
     * found; rootLayout and contactUsTextView must exist or the lookup throws.
     */
    private val connectFacebookTextView by createResettableLazy(resettableGroup) {
        findView(ViewIds.connectFacebookText) as TextView?
    }
    private val connectAccountKitTextView by createResettableLazy(resettableGroup) {
        findView(ViewIds.connectAccountKitText) as TextView?
    }
    private val contactUsTextView by createResettableLazy(resettableGroup) {
        findView<TextView>(ViewIds.contactUsText)!!
    }
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance; this
     * needs mViewModelFactory injected and the fragment attached.
     */
    private val sharedViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(Babysitter::class.java)
    }
    private val profileViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            mViewModelFactory
        ).get(ProfileViewModel::class.java)
    }
    private val socialViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            mViewModelFactory
        ).get(SocialLoginViewModel::class.java)
    }

    override val analyticsScreen: Analytics
        get() {
            return pageType
        }

    override val pageIndex: Int
        get() {
            // Falls back to -1 when the host is not an OnboardingActivity or has no adapter.
            val activity = activity as? OnboardingActivity
            val pager = activity?.adapter
            return pager?.getIndexOf(SocialPabsStep) ?: -1
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects coordinator and factory before super.onCreate, so both are set for every later
        // callback.
        InjectionComponentHolder.getComponent(context!!).injectProfileSocial(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragmentProfileSocial, container, false).also { resettableGroup.resetAll() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) {
            connectFacebookTextView?.setOnClickListener(this::onConnectFacebookClicked)
            connectAccountKitTextView?.setOnClickListener(this::onConnectAccountKitClicked)
        }
        // Each loading value toggles the coordinator; the observers are tied to the view
        // lifecycle, so they stop when the view is destroyed.
        socialViewModel.loading.observe(viewLifecycleOwner, Observer {
            coordinator.onToggle(requireActivity(), it)
        })
        socialViewModel.facebookEvent.observe(viewLifecycleOwner, Observer {
            coordinator.onChange(requireActivity(), it)
        })
        sharedViewModel.progress.observe(viewLifecycleOwner, Observer {
            updateMotionProgress(it)
        })

        // Restart the transition from its start once the layout is measured.
        rootLayout.doOnPreDraw {
            // Makes the text fully visible and puts the motion at its start, then runs the
            // transition to its end 400 ms later.
            contactUsTextView.alpha = 1f
            rootLayout.progress = 0f
            rootLayout.postDelayed({ rootLayout.transitionToEnd() }, 400)
        }
        contactUsTextView.setOnClickListener(this::onContactUsClicked)

        // Once the font is loaded, the view is laid out again so text is measured with it.
        socialViewModel.loadFontThen {
            view.requestLayout()
        }
    }

    private fun onConnectAccountKitClicked(view: View) {
        // Taps are ignored while a login is loading, as in onConnectFacebookClicked.
        if (socialViewModel.loading.value == true) return
        profileViewModel.showForceUpdate()
        analytics.onEvent(ProfileAnalyticsEvent.OnboardingSocialStartSmsEvent)
    }

    private fun updateMotionProgress(progress: Float?) {
        if (null == progress) return
        // Inverted mapping: progress 0.25 gives motion progress 0.75 and alpha 0.75, while a null
        // progress leaves both unchanged.
        rootLayout.progress = 1f - progress
        contactUsTextView.alpha = 1f - progress
    }

    private fun onContactUsClicked(view: View?) {
        // Passes the root layout, the analytics mapped with -1, and the current role.
        return coordinator.onSelect(
            requireActivity(),
            rootLayout,
            socialViewModel.analytics.map(requireContext(), -1),
            profileViewModel.role
        )
    }

    private fun onConnectFacebookClicked(view: View) {
        if (socialViewModel.loading.value == true) return
        val activity = requireActivity()
        socialViewModel.startFacebookLogin(activity)
        // Starts the login with the current activity, then hides the forced update that the other
        // button shows.
        profileViewModel.hideForceUpdate()
        analytics.onEvent(ProfileAnalyticsEvent.OnboardingSocialStartFacebookEvent)
    }
}
