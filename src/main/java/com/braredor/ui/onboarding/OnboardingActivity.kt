/*
 * Runs a multi-step onboarding flow in a pager whose swiping is off, so pages change only through
 * setCurrentItem calls driven by view-model events, back presses and the toolbar. Scroll position
 * becomes two progress values: one drives the MotionLayout's progress directly, the other goes to
 * activityViewModel and returns through its progress observer to blend the background and
 * status-bar colors. Page selection sets the toolbar title and navigation icon for each step.
 * Leaving the flow goes through trackAndNavigate, usually followed by an analytics event chosen by
 * role. Activity results are forwarded to helpers, the login launcher and the picture upload.
 */
package com.braredor.ui.onboarding

import app.account.RoleType
import analytics.ProfileAnalyticsEvent
import android.animation.ArgbEvaluator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.braredor.kmm.client.sms.SMSClient
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.manager.LoginLauncher
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.Babysitter
import com.braredor.model.viewmodel.ContactsViewModel
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.model.viewmodel.SocialLoginViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.PictureViewModel
import com.braredor.ui.VisibilityMenuItemHolder
import com.braredor.ui.phoneverify.FirebaseSmsClient
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.addPageScrolledListener
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.clearLightStatusBar
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.fragmentResultFlow
import com.braredor.ui.util.isNightMode
import com.braredor.ui.util.setActivityStatusBarColor
import com.braredor.ui.util.setLightStatusBar
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.util.updateLightStatusBar
import com.braredor.ui.widget.ViewPagerCustomDuration
import com.braredor.util.attachErrorObserver
import com.braredor.util.behavior.showHintPicker
import com.braredor.util.emitEvent
import com.braredor.util.getAccentColor
import com.braredor.util.getBrandAccentForTheme
import com.braredor.util.getMaxWidth
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2
import com.google.android.material.appbar.AppBarLayout
import app.di20.InjectionComponentHolder
import app.errors.AppError
import flags.useSameStatusBarColor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.Role
import app.navigation.ViewLifecycleListener
import app.base.Snackbars
import app.navigation2.UriNavigator

/**
 * Implements ToolbarHost2 through the toolbar and titleView properties below, and PagerProvider by
 * exposing viewPager and its current index.
 */
class OnboardingActivity : BaseActivity(), ToolbarHost2, PagerProvider {

    /**
     * Receives onViewCreated with the root layout in onCreate and onViewDestroyed from
     * trackAndNavigate. It also receives onViewResumed or onViewPaused when the email-exists or
     * phone-exists error arrives on errorLiveData.
     */
    @Inject
    lateinit var coordinator: ViewLifecycleListener

    /**
     * Makes showHintPicker run at most once per activity instance, on the first selection of
     * PhoneEnterStep. It is a plain private field, so a recreated activity starts again at false.
     */
    private var behaviorShown = false
    @Inject
    lateinit var mSocialNetwork: LoginLauncher

    @Inject
    lateinit var mAnalyticsClient: AnalyticsTracker

    /**
     * All five lazy view models below come from this factory and are scoped to the activity, so
     * each is created once per activity and reused on later reads.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Target color of both blends in updateBackgroundColor; a progress of 1 yields exactly this
     * color.
     */
    private val endColor by lazy { getAccentColor() }
    /**
     * Start color of the root background blend, read on first use; a progress of 0 yields exactly
     * this color.
     */
    private val startColor by lazy { getMaxWidth() }
    /**
     * Start color of the status-bar blend, used only when useSameStatusBarColor() is false.
     */
    private val alternateStartColor by lazy { getBrandAccentForTheme() }

    /**
     * Carries the scroll-derived color progress. The page-scrolled listener writes it through
     * setProgress, and the observer in onCreate passes each value to updateBackgroundColor.
     */
    private val activityViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(Babysitter::class.java) }
    /**
     * Holds the role, navigation requests, loading state and canNavigate flag that most handlers
     * in this class read.
     */
    private val phoneViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(ProfileViewModel::class.java) }
    private val paymentViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(SocialLoginViewModel::class.java) }

    private val uploadViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(PictureViewModel::class.java) }

    /**
     * Supplies refreshingLiveData, which decides how back behaves on NetworkPabsStep. It receives
     * NetworkPabsStep's index and the role from updateTitleForPage.
     */
    private val onboardingViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(ContactsViewModel::class.java) }

    /**
     * True only while the current page is NetworkPabsStep and refreshing is false; a null
     * refreshing value leaves it unchanged. The page-selected listener also writes it, so it
     * follows page changes as well as refresh changes. It is handed to the menu holder to drive
     * item visibility.
     */
    private val backStatusLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(onboardingViewModel.refreshingLiveData) {
                it ?: return@addSource
                // Reads the page the pager shows at the moment refreshing changes, not the page
                // shown when the mediator was built.
                val currentPage = adapter.getPageOf(viewPager.currentItem)
                value = currentPage == NetworkPabsStep && !it
            }
        }
    }
    /**
     * Replaced on each onCreateOptionsMenu call with a holder bound to the freshly inflated menu.
     */
    private var menuItemHolder: VisibilityMenuItemHolder? = null

    /**
     * Public and created on first access, bound to this activity as its context.
     */
    val smsClient: SMSClient by lazy {
        FirebaseSmsClient(this)
    }

    /**
     * Cached lookup registered with getResettables(). It must not be read before setContentView in
     * onCreate, because the lookup needs the inflated layout.
     */
    private val rootLayout by createResettableLazy(getResettables()) {
        findViewById<MotionLayout>(feature.ViewIds.rootLayout)
    }

    private val appBarLayout by createResettableLazy(getResettables()) {
        findViewById<AppBarLayout>(common.ViewIds.appBarLayout)
    }

    /**
     * Exposes the pager, and through PagerIndexHelper its current index, to PagerProvider
     * consumers.
     */
    override fun getPager(): ViewPager = viewPager

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    /**
     * The !! makes a missing toolbar fail at first access instead of later at a use site.
     */
    override val toolbar: Toolbar by createResettableLazy(getResettables()) {
        findViewById<Toolbar>(common.ViewIds.toolbar)!!
    }

    override val titleView: TextView by createResettableLazy(getResettables()) {
        findViewById<TextView>(common.ViewIds.toolbarTitle)
    }

    /**
     * Apart from position 0, code here never hard-codes a page position. It maps steps to
     * positions with getIndexOf and back with getPageOf, and the -1 check in the scroll listener
     * covers a step missing from the adapter.
     */
    val adapter by createResettableLazy(getResettables()) {
        OnboardingPagerAdapter(supportFragmentManager, null, true, false)
    }

    val viewPager: ViewPagerCustomDuration by createResettableLazy(getResettables()) {
        findViewById<ViewPagerCustomDuration>(feature.ViewIds.viewPager)
    }
    /**
     * Moves one page back with a smooth scroll and returns true. On the first page it finishes the
     * activity and returns false. Example: at position 3 it goes to 2; at 0 it calls finish.
     */
    private fun handleBackNavigation(): Boolean {
        val currentItem = viewPager.currentItem
        return if (currentItem != 0) {
            viewPager.setCurrentItem(currentItem - 1, true)
            true
        } else {
            finish()
            false
        }
    }
    /**
     * Rebuilds the adapter only when the flag actually changes, so repeated equal LiveData values
     * cost nothing. It is driven by forceUpdateLiveData, with null mapped to false.
     */
    private fun updateAdapterFlagOne(b: Boolean) {
        if (adapter.firstFlag != b) {
            adapter.firstFlag = b
            adapter.notifyDataSetChanged()
        }
    }
    /**
     * Same change check for secondFlag, driven by needsBasicData with null mapped to false.
     */
    private fun updateAdapterFlagTwo(b: Boolean) {
        if (adapter.secondFlag != b) {
            adapter.secondFlag = b
            adapter.notifyDataSetChanged()
        }
    }
    /**
     * Null events from messageEvent are ignored; any other event goes straight to the tracker as a
     * screen event.
     */
    private fun trackAnalyticsEvent(event: ProfileAnalyticsEvent?) {
        if (event != null) {
            mAnalyticsClient.onScreen(event)
        }
    }
    /**
     * Runs on every role change. It sets the title from the role type and hands a role with a
     * different name to the adapter, then rebuilds the pages. Last, it publishes NetworkPabsStep's
     * index and the role to onboardingViewModel. The index is read after notifyDataSetChanged, so
     * it reflects the updated profile.
     */
    private fun updateTitleForPage(role: Role?) {
        if (role == null) return
        val view = titleView
        val roleType = RoleType.fromRole(role)
        val text = when (roleType) {
            RoleType.Parent -> getString(feature.StringIds.titleParent)
            RoleType.Babysitter -> getString(feature.StringIds.titleBabysitter)
            RoleType.Unknown -> ""
        }
        view.text = text
        adapter.apply {
            val oldProfile = profile
            // Roles are compared by name, so a new role object with the same name keeps the old
            // profile and causes no rebuild.
            if (oldProfile?.name != role.name) {
                profile = role
                notifyDataSetChanged()
            }
        }
        onboardingViewModel.apply {
            countLiveData.value = adapter.getIndexOf(NetworkPabsStep)
            settingsLiveData.value = role
        }
    }
    /**
     * Handles requests from phoneViewModel.navigationLiveData and copies fullName into
     * onboardingViewModel.displayName first. HomePabsStep leaves the flow through
     * trackAndNavigate; every other step scrolls the pager to that step's current index.
     */
    private fun handlePageSelection(event: OnboardingPage?) {
        if (event == null) return
        onboardingViewModel.displayName = phoneViewModel.fullName
        when (event) {
            HomePabsStep -> {
                trackAndNavigate()
            }

            BasicPabsStep,
            DetailsStep,
            NetworkPabsStep,
            PhoneEnterStep,
            RolePabsStep,
            SocialPabsStep,
            -> {
                viewPager.setCurrentItem(adapter.getIndexOf(event), true)
            }
        }
    }
    /**
     * Skips null values from activityViewModel.progress; any other value blends the colors.
     */
    private fun applyProgressColor(f: Float?) {
        if (f == null) return
        updateBackgroundColor(f)
    }
    /**
     * Triggered by dialogLiveData. It requests HomePabsStep through navigationLiveData, which
     * loops back to handlePageSelection and trackAndNavigate. It then logs a role-specific submit
     * event only when canNavigate is set and the role is known.
     */
    private fun handleSubmitEvent(unit: Unit?) {
        if (unit == null) return
        phoneViewModel.navigationLiveData.emitEvent(HomePabsStep)
        val roleType = RoleType.fromRole(phoneViewModel.roleLiveData.value)

        val applyEvent = when (roleType) {
            RoleType.Parent -> ProfileAnalyticsEvent.OnboardingScanPaFinishedSubmitEvent
            RoleType.Babysitter -> ProfileAnalyticsEvent.OnboardingScanBsFinishedSubmitEvent
            RoleType.Unknown -> null
        }
        if (phoneViewModel.canNavigate && applyEvent != null) {
            mAnalyticsClient.onScreen(applyEvent)
        }
    }
    private fun logMessage(s: Any?) {
        // Do nothing
    }

    // Blends the root background (and the status bar) from the start color towards the end color.
    private fun updateBackgroundColor(progress: Float) {
        // If the evaluator result is not an Int, the method returns without changing anything. A
        // progress of 0 gives startColor and 1 gives endColor.
        val badgeProgress = (ArgbEvaluator().evaluate(progress, startColor, endColor) as? Int) ?: return
        // When the flag is on, the status bar takes the same blended color as the background;
        // otherwise it blends from alternateStartColor.
        val toolbarProgress = if (useSameStatusBarColor()) {
            badgeProgress
        } else {
            (ArgbEvaluator().evaluate(progress, alternateStartColor, endColor) as? Int) ?: return
        }
        rootLayout.setBackgroundColor(badgeProgress)
        setActivityStatusBarColor(toolbarProgress)
    }
    /**
     * Sets the MotionLayout progress to one minus its argument and skips the write when the value
     * is unchanged. An argument of 1 gives progress 0, and 0 gives progress 1.
     */
    private fun updateToolbarProgress(progressToBasicEnd: Float) {
        val progress = 1f - progressToBasicEnd
        if (rootLayout.progress != progress) {
            rootLayout.progress = progress
        }
    }
    /**
     * Swiping is disabled, so pages move only through setCurrentItem. The scroll duration factor
     * is set to 2.0 before the listeners are attached.
     */
    private fun setupViewPager(): ViewPagerCustomDuration {
        return viewPager.apply {
            swipeEnabled = false
            adapter = this@OnboardingActivity.adapter
            setScrollDurationFactor(2.0)
            // Sets end to the smaller of the RolePabsStep and PhoneEnterStep indices, or to
            // RolePabsStep's index alone when PhoneEnterStep is absent. Example: end 2, position
            // 1, offset 0.25 gives 1.25 scrolled. The toolbar argument is 2 - 1.25 = 0.75, so
            // MotionLayout progress is 0.25, and the color progress is 1.25 - 2 + 1 = 0.25. Both
            // ramp from 0 to 1 over the page just before end.
            addPageScrolledListener { position, positionOffset, positionOffsetPixels ->
                val a = this@OnboardingActivity.adapter
                // Fires on every scroll frame whose left page is NetworkPabsStep, so one swipe can
                // emit many clear events.
                if (a.getPageOf(position) == NetworkPabsStep) {
                    onboardingViewModel.emitClearEvent()
                }
                val base = a.getIndexOf(RolePabsStep)
                val scrolledTo = a.getIndexOf(PhoneEnterStep)
                val end: Float = if (scrolledTo != -1) {
                    minOf(scrolledTo, base).toFloat()
                } else {
                    base.toFloat()
                }
                updateToolbarProgress(
                    (end - (position + positionOffset)).coerceIn(0f, 1f),
                )
                activityViewModel.setProgress(
                    (position + positionOffset - end + 1).coerceIn(0f, 1f),
                )
            }
            // Runs after each page change. It resets phone state before RolePabsStep, sets the
            // title and navigation icon for the step, and snaps the MotionLayout, status-bar style
            // and background color. It then recomputes backStatusLiveData.
            addPageSelectedListener { position ->
                val a = this@OnboardingActivity.adapter
                val value = a.getPageOf(position)
                // Any position before RolePabsStep's index resets phoneViewModel. If RolePabsStep
                // is absent, its index is -1 and this never triggers.
                if (a.getIndexOf(RolePabsStep) > position) {
                    phoneViewModel.resetState()
                }
                setAppBarElevated(false)
                when (value) {
                    RolePabsStep -> {
                        titleView.text = when (RoleType.fromRole(phoneViewModel.roleLiveData.value)) {
                            RoleType.Parent -> getString(feature.StringIds.titleParent)
                            RoleType.Babysitter -> getString(feature.StringIds.titleBabysitter)
                            RoleType.Unknown -> ""
                        }
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconDefault)
                    }

                    SocialPabsStep -> {
                        titleView.text = ""
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconSocial)
                    }

                    PhoneEnterStep -> {
                        if (!behaviorShown) {
                            behaviorShown = true
                            this@OnboardingActivity.showHintPicker()
                        }
                        titleView.text = getString(feature.StringIds.titlePhone)
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconDefault)
                    }

                    DetailsStep -> {
                        titleView.text = getString(feature.StringIds.titleDetails)
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconDefault)
                    }

                    NetworkPabsStep -> {
                        titleView.text = getString(common.StringIds.titleNetwork)
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconNetwork)
                    }

                    // With an unknown role the title keeps its previous text instead of being
                    // cleared.
                    BasicPabsStep -> {
                        when (RoleType.fromRole(phoneViewModel.roleLiveData.value)) {
                            RoleType.Babysitter -> {
                                titleView.text = getString(feature.StringIds.titleBabysitter)
                            }

                            RoleType.Parent -> {
                                titleView.text = getString(feature.StringIds.titleParent)
                            }

                            RoleType.Unknown -> {
                            }
                        }
                        toolbar.setNavigationIcon(common.DrawableIds.navigationIconDefault)
                    }

                    HomePabsStep -> {
                        // nothing set
                    }
                }
                // Only when the MotionLayout sits at progress 0 do these four steps force it to 1,
                // since an argument of 0 means progress 1. The other three steps leave it
                // unchanged.
                if (rootLayout.progress == 0f) {
                    when (value) {
                        HomePabsStep,
                        BasicPabsStep,
                        DetailsStep,
                        NetworkPabsStep,
                        -> {
                            updateToolbarProgress(0f)
                        }

                        RolePabsStep,
                        PhoneEnterStep,
                        SocialPabsStep,
                        -> {
                        }
                    }
                }
                // Light status-bar icons are set only for the first page; every later page clears
                // them.
                if (position == 0) {
                    updateLightStatusBar(this@OnboardingActivity)
                } else {
                    clearLightStatusBar(this@OnboardingActivity)
                }
                // When no scroll color progress is set (null or 0), the color snaps:
                // SocialPabsStep gets the start colors, and every other step gets endColor.
                if ((activityViewModel.progress.value ?: 0f) == 0f) {
                    val colorProgress = when (value) {
                        PhoneEnterStep,
                        BasicPabsStep,
                        DetailsStep,
                        NetworkPabsStep,
                        HomePabsStep,
                        RolePabsStep,
                        -> 1f

                        SocialPabsStep -> 0f
                    }
                    updateBackgroundColor(colorProgress)
                }
                // A null refreshing value leaves the back status untouched, matching the mediator
                // source.
                onboardingViewModel.refreshingLiveData.value?.let { refreshing ->
                    backStatusLiveData.value = value == NetworkPabsStep && !refreshing
                }
            }
            // Sets the initial status-bar style before any page is selected: cleared in night
            // mode, set otherwise.
            when (isNightMode(resources.configuration)) {
                true -> clearLightStatusBar(this@OnboardingActivity)
                false -> setLightStatusBar(this@OnboardingActivity)
            }
            doAnalyticsOnPageScrolled()
        }
    }
    /**
     * While loading is true, it only shows a snackbar and returns, so nothing navigates. Otherwise
     * it tells the coordinator the view is destroyed. The home-step request, the skip action,
     * request code 59 and leaving NetworkPabsStep all pass through this check.
     */
    private fun trackAndNavigate() {
        if (phoneViewModel.loadingLiveData.value == true) {
            Snackbars.showMessage(rootLayout, getString(feature.StringIds.loadingMessage))
            return
        }
        coordinator.onViewDestroyed(this)
    }
    /**
     * Makes the app bar transparent and sets the elevation of both it and the toolbar to 0. It
     * runs on each page selection and once more through toolbar.post, so it also runs after
     * onCreate returns.
     */
    private fun setAppBarElevated(isBBSAppBar: Boolean) {
        appBarLayout.apply {
            setBackgroundColor(ContextCompat.getColor(this@OnboardingActivity, android.R.color.transparent))
            targetElevation = 0f
            elevation = 0f
        }
        toolbar.elevation = 0f
    }
    /**
     * Forwards the result first to the helper dispatch, then to the login launcher, then to
     * picture resolution. A resolved file starts an IO-dispatcher upload that continues while
     * super and the request-code switch run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchActivityResult(requestCode, resultCode, data)
        mSocialNetwork.onActivityResult(requestCode, resultCode, data)
        val imageFile = uploadViewModel.resolveFile(this, requestCode, resultCode, data)
        if (imageFile != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                // The upload is dropped for any outcome other than Granted or Dismissed, including
                // null. Granted sends isDefault true and Dismissed sends false.
                val isVideo = when (PictureViewModel.routeForRequest(requestCode)) {
                    UriNavigator.Outcome.DeniedOutcome,
                    UriNavigator.Outcome.ShownOutcome,
                    UriNavigator.Outcome.SkippedOutcome,
                    null,
                    -> return@launch

                    UriNavigator.Outcome.GrantedOutcome -> true
                    UriNavigator.Outcome.DismissedOutcome -> false
                }
                // userId falls back to 0 when the session has none, and the whole file is read
                // into memory on the IO dispatcher.
                uploadViewModel.pictureRepo.postPictureBatch(
                    PictureRepositoryConfig.PostParams2(
                        userId = UserSessionManager.settingsRepository.userId ?: 0,
                        picture = imageFile.readBytes(),
                        isDefault = isVideo,
                    ),
                )
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 59 leaves the flow and logs a role-specific shared event under the same
            // canNavigate rule as the other exits.
            59 -> {
                trackAndNavigate()
                val roleType = RoleType.fromRole(phoneViewModel.roleLiveData.value)
                val event = when (roleType) {
                    RoleType.Parent -> ProfileAnalyticsEvent.OnboardingScanPaFinishedSharedEvent
                    RoleType.Babysitter -> ProfileAnalyticsEvent.OnboardingScanBsFinishedSharedEvent
                    RoleType.Unknown -> null
                }
                if (phoneViewModel.canNavigate && event != null) {
                    mAnalyticsClient.onScreen(event)
                }
            }
        }
        // The keyboard is hidden after every result, whatever the request code.
        ActivityHelper.hideKeyboard(this)
    }
    /**
     * On NetworkPabsStep, back first cancels an active refresh; only when not refreshing does it
     * leave the flow with a back event. On other steps it goes one page back. On the first page,
     * handleBackNavigation finishes the activity and super.onBackPressed also runs.
     */
    override fun onBackPressed() {
        // A null refreshing value counts as not loading.
        val loading = onboardingViewModel.refreshingLiveData.value ?: false
        val currentPage = adapter.getPageOf(viewPager.currentItem)
        when (currentPage) {
            BasicPabsStep,
            DetailsStep,
            HomePabsStep,
            PhoneEnterStep,
            RolePabsStep,
            SocialPabsStep,
            -> {
                if (!handleBackNavigation()) {
                    super.onBackPressed()
                }
            }
            NetworkPabsStep -> {
                if (loading) {
                    onboardingViewModel.setRefreshing(false)
                } else {
                    if (!loading) navigateToKycAndTrack()
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because every lazy view model reads mViewModelFactory, and
        // phoneViewModel.loadSession() runs before super.onCreate so it is ready before any
        // fragments are restored.
        InjectionComponentHolder.getComponent(this).injectOnboarding(this)
        phoneViewModel.loadSession()
        super.onCreate(savedInstanceState)
        isInitialized = true
        setContentView(feature.LayoutIds.activityOnboarding)
        setupActionBar(this, "", common.DrawableIds.navigationIconDefault)
        // setupViewPager needs the inflated layout, so it follows setContentView, and the
        // observers registered afterwards can move the pager.
        setupViewPager()
        paymentViewModel.errorMessage.observe(this) {
            Snackbars.show(rootLayout, it)
        }
        phoneViewModel.forceUpdateLiveData.observe(this) {
            updateAdapterFlagOne(it == true)
        }
        paymentViewModel.messageEvent.observe(this) {
            trackAnalyticsEvent(it)
        }
        phoneViewModel.needsBasicData.observe(this) {
            updateAdapterFlagTwo(it == true)
        }
        phoneViewModel.roleLiveData.observe(this) {
            updateTitleForPage(it)
        }
        phoneViewModel.navigationLiveData.observe(this) {
            handlePageSelection(it)
        }
        activityViewModel.progress.observe(this) {
            applyProgressColor(it)
        }
        attachErrorObserver(phoneViewModel.errorLiveData, this, rootLayout)
        // Calls updateNavigation with canNavigate = true. canNavigate gates every role-specific
        // finish event logged in this class.
        phoneViewModel.updateNavigation(canNavigate = true)
        onboardingViewModel.dialogLiveData.observe(this) {
            handleSubmitEvent(it)
        }
        uploadViewModel.eventsLive().observe(this) {
            logMessage(it)
        }

        coordinator.onViewCreated(this, rootLayout)
        // A second observer on errorLiveData, alongside attachErrorObserver, sends the
        // email-exists error to onViewResumed and the phone-exists error to onViewPaused. Any
        // other error, or null, does nothing.
        phoneViewModel.errorLiveData.observe(this) { error ->
            when (error?.type) {
                is AppError.ApiError.UserError.UserEmailAlreadyExistsError -> {
                    coordinator.onViewResumed(this)
                }
                is AppError.ApiError.UserError.UserPhoneNumberAlreadyExistsError -> {
                    coordinator.onViewPaused(this)
                }
                else -> Unit
            }
        }

        // A fragment result under either key scrolls the pager back to the first page. Collection
        // runs in lifecycleScope, so it ends with the activity.
        merge(
            fragmentResultFlow("result_email_redirect"),
            fragmentResultFlow("result_phone_redirect"),
        ).onEach {
            viewPager.setCurrentItem(0, true)
        }.launchIn(lifecycleScope)

        toolbar.post { setAppBarElevated(false) }
    }

    /**
     * Clears the menu before inflating, so repeated calls do not duplicate items. It then builds a
     * new holder that binds item visibility to loadingLiveData and backStatusLiveData.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(common.MenuResources.toolbarMenu, menu)
        menuItemHolder = VisibilityMenuItemHolder.VisibilityToolbarHolder(menu, toolbar).apply {
            setupMenuItem(phoneViewModel.loadingLiveData, backStatusLiveData, this@OnboardingActivity)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home mirrors back, except that on NetworkPabsStep it always leaves the flow, even while
     * refreshing. On other steps it hides the keyboard and ignores handleBackNavigation's result.
     * Skip leaves the flow and logs a skip event, then falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val current = adapter.getPageOf(viewPager.currentItem)
                when (current) {
                    BasicPabsStep,
                    DetailsStep,
                    HomePabsStep,
                    PhoneEnterStep,
                    RolePabsStep,
                    SocialPabsStep,
                    -> {
                        ActivityHelper.hideKeyboard(this)
                        handleBackNavigation()
                    }

                    NetworkPabsStep -> navigateToKycAndTrack()
                }
                return true
            }
            common.ViewIds.actionSkip -> {
                trackAndNavigate()
                val roleType = RoleType.fromRole(phoneViewModel.roleLiveData.value)
                val event = when (roleType) {
                    RoleType.Parent -> ProfileAnalyticsEvent.OnboardingScanPaFinishedSkipEvent
                    RoleType.Babysitter -> ProfileAnalyticsEvent.OnboardingScanBsFinishedSkipEvent
                    RoleType.Unknown -> null
                }
                if (phoneViewModel.canNavigate && event != null) {
                    mAnalyticsClient.onScreen(event)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shared by back and home on NetworkPabsStep. It attempts to leave through trackAndNavigate,
     * then logs the role-specific back event whenever canNavigate holds and the role is known.
     */
    private fun navigateToKycAndTrack() {
        trackAndNavigate()
        val roleType = RoleType.fromRole(phoneViewModel.roleLiveData.value)
        val event = when (roleType) {
            RoleType.Parent -> ProfileAnalyticsEvent.OnboardingScanPaFinishedBackEvent
            RoleType.Babysitter -> ProfileAnalyticsEvent.OnboardingScanBsFinishedBackEvent
            RoleType.Unknown -> null
        }
        if (phoneViewModel.canNavigate && event != null) {
            mAnalyticsClient.onScreen(event)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results reach the shared dispatch helper before the framework's own handling in super.
        dispatchRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
