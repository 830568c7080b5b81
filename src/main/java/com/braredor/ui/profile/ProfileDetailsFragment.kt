/*
 * Runs a profile details screen that can sit inside an onboarding flow: it injects dependencies,
 * looks up views and builds field presenters against a ProfileViewModel scoped to the host
 * activity, then uses LiveData observers to push role, CGU acceptance and subscription values into
 * those presenters. The view-backed lazies share one resettable group that is cleared on every
 * inflation, so each new layout gets fresh lookups. Picture and link callbacks go to the injected
 * coordinator, and the continue button checks the CGU switch, scrolling to it on failure, before
 * calling submitWithBirthday.
 */
package com.braredor.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.di20.InjectionComponentHolder
import app.dialog7.DialogAction
import app.errors.RepositoryError
import app.model.Picture
import app.model.Role
import app.navigation.ListTransitionListener
import resources.LayoutRes
import resources.ViewIds
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.camera.requestContactsPermission
import com.braredor.ui.onboarding.DetailsStep
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.profile.field.DescriptionField
import com.braredor.ui.profile.field.ProfileFieldAdapter
import com.braredor.ui.profile.field.ProfileSwitchView
import com.braredor.ui.profile.field.SwitchField
import com.braredor.ui.profile.field.UploadPhotosView
import com.braredor.ui.util.findView
import com.braredor.ui.util.scrollToViewIfNeeded
import com.braredor.ui.PictureViewModel
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import errors.UploadErrorType
import javax.inject.Inject
import analytics.Analytics
import analytics.ProfileAnalyticsEvent
import analytics.ProfileScreen

class ProfileDetailsFragment : AnalyticsPageFragment(), ProfileSwitchView.LinkClickListener, ProfileFieldAdapter.PictureAdapterListener {

    companion object {
        fun newInstance(): ProfileDetailsFragment = ProfileDetailsFragment()
    }

    @Inject
    lateinit var config: RemoteUrls

    @Inject
    lateinit var coordinator: ListTransitionListener


    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity; activity!! throws if the lazy is first read while detached.
     */
    private val viewModel by lazy { ViewModelProviders.of(activity!!, mViewModelFactory).get(ProfileViewModel::class.java) }
    private val pictureViewModel by lazy { ViewModelProviders.of(activity!!, mViewModelFactory).get(PictureViewModel::class.java) }


    override val analyticsScreen: Analytics = ProfileScreen.PostDetailsScreen
    /**
     * Gives -1 when the host is not an OnboardingActivity or its adapter is null, otherwise the
     * position of DetailsStep as returned by the adapter.
     */
    override val pageIndex: Int
        get() = (activity as? OnboardingActivity)?.adapter?.getIndexOf(DetailsStep) ?: -1

    /**
     * All view-dependent lazies below register here so one resetAll call discards their cached
     * values together.
     */
    private val resettableGroup = createResettableManager()


    //Views
    private val rootLayout by createResettableLazy(resettableGroup) {
        findView<ViewGroup>(ViewIds.rootLayout)!!
    }
    private val scrollView by createResettableLazy(resettableGroup) {
        // Nullable, unlike the other lookups, so a layout without this id does not throw here;
        // later callers either use safe calls or assert with !!.
        findView(ViewIds.scrollView) as NestedScrollView?
    }
    private val continueTextView by createResettableLazy(resettableGroup) {
        findView<TextView>(ViewIds.continueTextView)!!
    }


    /**
     * Receives the fragment itself so error handling can later reach its scrollView and activity.
     */
    private val pictureViewHolder by createResettableLazy(resettableGroup) {
        PictureErrorHandler(this, this.rootLayout, this.config)
    }

    private val cguViewHolder by createResettableLazy(resettableGroup) {
        ProfileSwitchView.ProfileSwitchViewImpl(this.rootLayout, this.viewModel)
    }

    private val descriptionEducationViewHolder by createResettableLazy(resettableGroup) {
        DescriptionField.DescriptionFieldPresenter(
            view = this.rootLayout,
            profileFVM = this.viewModel
        )
    }

    private val emailAcceptedViewHolder by createResettableLazy(resettableGroup) {
        SwitchField.SwitchFieldPresenter(this.rootLayout, this.viewModel)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are assigned before any
        // later lifecycle step reads them.
        InjectionComponentHolder.getComponent(context!!).injectProfileDetails(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutRes.fragmentProfileDetails, container, false)
        // Clears every cached view and presenter before any is read again, so each is rebuilt
        // against this new view instead of a destroyed one.
        resettableGroup.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner and are registered before the detached-activity
        // return, so they are always attached once the view exists.
        this.viewModel.roleLiveData.observe(this.viewLifecycleOwner) { onPictureChanged(it) }
        this.viewModel.hasBasicDataLiveData.observe(this.viewLifecycleOwner) { onCguChanged(it) }
        this.viewModel.subscribedLiveData.observe(this.viewLifecycleOwner) { onEmailAcceptedChanged(it) }

        // If detached, binding and click wiring are skipped while the observers stay registered.
        val activity = activity ?: return

        this.pictureViewHolder.bind(activity, this.pictureViewModel, UserSessionManager.notificationRepository)
        this.descriptionEducationViewHolder.initialize()
        ProfileSwitchView.ProfileSwitchHelper.setupView(this.cguViewHolder, this)
        this.emailAcceptedViewHolder.initialize()
        this.continueTextView.setOnClickListener { onContinueClicked(it) }
    }


    override fun onAddPicture() {
        // A missing picture opens the picture dialog through the coordinator; otherwise the
        // coordinator only resumes.
        if (this.viewModel.isPictureMissing)
            this.coordinator.onListEnter(requireActivity(), this.rootLayout, DialogAction.PictureImportantBSDialog2(false))
        else this.coordinator.onListResume(requireActivity())
    }

    override fun onLinkClick() {
        this.coordinator.onListPause(requireActivity(), this.rootLayout)
    }

    override fun onPictureSelected(picture: Picture) {
        this.coordinator.onListSelect(requireActivity(), picture, this.pictureViewModel.pictureOptions)
    }


    private fun onPictureChanged(picture: Role?) {
        if (picture == null) return
        this.cguViewHolder.state.role = picture
    }

    private fun onCguChanged(accepted: Boolean?) {
        if (accepted == null) return
        // Skips redundant updates: if cgu is already true and true arrives, nothing is rebuilt; a
        // change from false to true stores it and reruns setupView.
        if (this.cguViewHolder.state.cgu == accepted) return
        this.cguViewHolder.state.cgu = accepted
        ProfileSwitchView.ProfileSwitchHelper.setupView(this.cguViewHolder, this)
    }

    private fun onEmailAcceptedChanged(accepted: Boolean?) {
        if (accepted == null) return
        // Same guard as for CGU: only a real change of emailAccepted reinitializes the presenter.
        if (this.emailAcceptedViewHolder.state.emailAccepted == accepted) return
        this.emailAcceptedViewHolder.state.emailAccepted = accepted
        this.emailAcceptedViewHolder.initialize()
    }


    private fun onContinueClicked(ignored: View?) {
        //Track the action
        analytics.onEvent(ProfileAnalyticsEvent.OnboardingDetailsStartEvent)

        // Validate data
        if (this@ProfileDetailsFragment.updateScrollState(!this@ProfileDetailsFragment.cguViewHolder.validateCgu(this@ProfileDetailsFragment.scrollView!!), this@ProfileDetailsFragment.cguViewHolder.switch, false) or false) {
            return
        }

        //Track the action
        analytics.onEvent(ProfileAnalyticsEvent.OnboardingDetailsSuccessEvent)

        viewModel.submitWithBirthday()
    }

    /**
     * Always returns condition as given; disableScroll true skips scrolling, and a null scrollView
     * is skipped by the safe call.
     */
    private fun <V: View> updateScrollState(condition: Boolean, value: V?, disableScroll: Boolean): Boolean {
        if (disableScroll) return condition
        this@ProfileDetailsFragment.scrollView?.scrollToViewIfNeeded(condition, value)
        return condition
    }


    /**
     * Shows each upload error in the fragment's scroll view, and for a SendNotPermissionsError
     * also asks for contacts permission from the fragment's activity, which may be null when
     * detached.
     */
    class PictureErrorHandler(private val fragment: ProfileDetailsFragment, rootLayout: ViewGroup, config: RemoteUrls)
        : UploadPhotosView.BaseUploadPhotosView(rootLayout, config, fragment) {
        override fun handleEvent(error: RepositoryError) {
            showErrorViewOrDefault(this.fragment.scrollView, error)

            // Handle the error
            if (error.type == UploadErrorType.SendError.SendNotPermissionsError) {
                requestContactsPermission(this.fragment.activity)
            }
        }
    }
}
