/*
 * Runs a multi-page posting form in a pager that cannot be swiped. The Next menu action writes a
 * trigger on the shared form view model for the current page, and the matching observer checks the
 * view model's values before moving the pager forward. Back navigation steps one page back or
 * closes the screen. Which pages follow page 1 depends on the category stored in the pager
 * adapter, which onCategoryUpdated copies from the view model's priceType. A page-selected
 * listener keeps the toolbar title and the shared subtitle in step with the page, and a one-time
 * entry transition recolours the background and app bar after the first category is confirmed.
 * Dependencies are injected before super.onCreate, only parent users get past onCreate, and a
 * successful save returns RESULT_OK with the new id.
 */
package com.braredor.ui.sybebex.post

import app.account.SybebexType
import app.account.RoleType
import analytics.SybebexEvent
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map
import app.base.Snackbars
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.PagerProvider
import androidx.viewpager.widget.ViewPager
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.ui.sybebex.category.PostSybebexCategoryFragment
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.animationEndListener
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.setActivityStatusBarColor
import com.braredor.ui.util.showToastAndFinish
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.attachErrorObserver
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import com.braredor.util.getAccentColor
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.AnimIds
import common.CommonIds
import common.DimenResIds
import common.DrawableIds
import common.MenuResources
import common.StringIds
import app.di20.SybebexComponentHolder as ComponentHolder
import feature.LayoutIds
import feature.ViewIds
import app.fetch.DataResource
import model.Babysitting
import app.transition.BackgroundColorTransition

/**
 * Multi-step form used to post a sybebex offer. Each step is a page of [viewPager].
 */
class PostSybebexActivity : BaseActivity(), ChildViewModelProvider, PagerProvider {

    /**
     * Set by injectComponent at the start of onCreate; because the field is lateinit, any read
     * before that throws. It sends one event for each confirmed step and one on submit.
     */
    lateinit var mAnalyticsClient: AnalyticsTracker

    /**
     * Injected the same way as mAnalyticsClient. All three view models below are built from it
     * with this activity as owner, so any code that asks ViewModelProviders for the same class
     * with this activity gets the same instance.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Exposed to satisfy ChildViewModelProvider; it is created on first read, which must come
     * after injection.
     */
    override val childEditViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ChildEditViewModel::class.java)
    }
    private val categoryViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(
            PictureViewModel::class.java
        )
    }
    /**
     * Holds the form values (priceType, start and end dates, start and end times), the validate
     * helpers, and every trigger that the Next action writes and onCreate observes.
     */
    private val postViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(
            SybebexFormViewModel::class.java
        )
    }

    /**
     * Views are looked up lazily and tied to getResettables(), so they must only be read after
     * setContentView.
     */
    private val rootLayout: CoordinatorLayout by createResettableLazy(getResettables()) { findViewById<CoordinatorLayout>(ViewIds.rootLayout)!! }
    private val backgroundLayout: ViewGroup by createResettableLazy(getResettables()) { findViewById<ViewGroup>(ViewIds.backgroundLayout)!! }
    private val appbar: ViewGroup by createResettableLazy(getResettables()) { findViewById<ViewGroup>(ViewIds.appbar)!! }
    /**
     * Shared by two users: the page listener in onCreate writes a subtitle for each page, and the
     * menu holder set up in onCreateOptionsMenu receives it.
     */
    private val subtitle = MutableLiveData<String>()
    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        // Built with this activity as host. onCreate gives it the title and icon sources, and
        // onCreateOptionsMenu hands its toolbar to the menu holder.
        ToolbarComponent.DefaultToolbarHost(
            this
        )
    }

    /**
     * Swiping is turned off in onCreate, so pages change only through the setCurrentItem calls in
     * this class.
     */
    val viewPager: SwipeableViewPager by createResettableLazy(getResettables()) { findViewById<SwipeableViewPager>(ViewIds.viewPager)!! }
    override fun getPager(): ViewPager = viewPager
    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    /**
     * sybebexType is null until the category step is validated, and every page past 1 depends
     * on it.
     */
    val categoryAdapter by lazy { PostSybebexPagerAdapter(supportFragmentManager) }
    /**
     * Stays null until onCreateOptionsMenu builds it, and is replaced each time the menu is
     * created again.
     */
    private var menuHandler: MenuItemHolder? = null

    /**
     * Whether the entry transition ([runEntryTransition]) has already been started.
     */
    var isTransitionDone = false
        /**
         * Only runEntryTransition writes it, and only to true; nothing here resets it. So the
         * category page's back behaviour changes once per activity instance.
         */
        private set

    // The category page's names: the post options show once the entry transition is done, and a
    // background tap before that steps back.
    val isPostOptionVisible: Boolean get() = isTransitionDone

    /**
     * Runs the same logic as the system back button; its Boolean result is dropped.
     */
    fun postOptionBackward() {
        handleBackNavigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The portrait lock is applied on every API level except 26, where requestedOrientation is
        // left untouched.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Runs before super.onCreate so that both lateinit fields hold values before the base
        // class or the rest of this method can read them.
        injectComponent()
        super.onCreate(savedInstanceState)
        setActivityStatusBarColor(this, Color.TRANSPARENT)
        // Only RoleType.Parent goes on. Any other role logs, shows a toast, finishes and returns
        // before setContentView, so none of the view lazies is ever read.
        val role = UserSessionManager.getFeatureState()
        when (role) {
            RoleType.Parent -> {
            }
            else -> {
                val message = when (role) {
                    RoleType.Parent -> StringIds.roleParentMessage
                    RoleType.Babysitter -> StringIds.roleBabysitterMessage
                    RoleType.Unknown -> StringIds.roleUnknownMessage
                }
                logInvalidRole()
                showToastAndFinish(this, message)
                return
            }
        }
        // Must come before the first read of rootLayout, viewPager or the other resettable views,
        // because their findViewById lookups end in a !! that would throw without this layout.
        setContentView(LayoutIds.activityPostSybebex)
        // Title and icon are local sources handed to the toolbar component. Title is written later
        // by the page listener below, and icon is passed to bindPagerIcons.
        val title = MediatorLiveData<String>()
        title.value = getString(StringIds.postTitle)
        val icon = MediatorLiveData<Int>()
        icon.value = DrawableIds.toolbarIcon
        val iconValue = icon.distinctLiveData()
        toolbarComponent.observeToolbar(this, title, iconValue)
        subtitle.setValue(getString(StringIds.postCategorySubtitle))
        // A limit of 1 keeps the pages on each side of the current one attached; for example,
        // pages 1 and 3 stay attached while page 2 shows.
        viewPager.setOffscreenPageLimit(1)
        // With swiping off, a page can be left only through the Next action or back navigation,
        // and both run the checks in this class.
        viewPager.swipeEnabled = false
        viewPager.setAdapter(categoryAdapter)
        // Cleared before this method adds anything, so only the listeners attached below stay on
        // the pager.
        viewPager.clearOnPageChangeListeners()
        toolbarComponent.bindPagerIcons(viewPager, icon)
        // Sets the title and subtitle for the selected page. Pages 0 and 1 are the same for every
        // category; from page 2 on, the text depends on categoryAdapter.sybebexType. For example,
        // Tutoring at position 3 gets the subject title and subtitle, while Punctual at position 3
        // gets the info ones.
        viewPager.addPageSelectedListener { position ->
            when (position) {
                0 -> {
                    title.value = getString(StringIds.postCategoryTitle)
                    subtitle.value = getString(StringIds.postCategorySubtitle)
                }
                1 -> {
                    title.value = getString(StringIds.postTitle)
                    subtitle.setValue(getString(StringIds.postStartDateSubtitle))
                }
                else -> {
                    // type is the string resource id for the title. It is null for a position past
                    // the category's last page or when no category is set, and then both title and
                    // subtitle stay as they were.
                    val type: Int? =  when (categoryAdapter.sybebexType) {
                        // Punctual has five pages: category, start date, time, info and the final
                        // step.
                        SybebexType.Punctual -> {
                            when (position) {
                                2 -> {
                                    subtitle.setValue(getString(StringIds.postTimeSubtitle))
                                    StringIds.postTimeTitle
                                }
                                3 -> {
                                    subtitle.setValue(getString(StringIds.postInfoSubtitle))
                                    StringIds.postInfoTitle
                                }
                                4 -> {
                                    subtitle.setValue(getString(StringIds.postSoldeNorSubtitle))
                                    StringIds.postSoldeNorTitle
                                }
                                else -> null
                            }
                        }
                        // Recurrent and Holiday, below, put an end date page where Punctual has
                        // its time page; their two blocks are identical.
                        SybebexType.Recurrent -> {
                            when (position) {
                                2 -> {
                                    subtitle.setValue(getString(StringIds.postEndDateSubtitle))
                                    StringIds.postEndDateTitle
                                }
                                3 -> {
                                    subtitle.setValue(getString(StringIds.postInfoSubtitle))
                                    StringIds.postInfoTitle
                                }
                                4 -> {
                                    subtitle.setValue(getString(StringIds.postSoldeNorSubtitle))
                                    StringIds.postSoldeNorTitle
                                }
                                else -> null
                            }
                        }
                        SybebexType.Holiday -> {
                            when (position) {
                                2 -> {
                                    subtitle.setValue(getString(StringIds.postEndDateSubtitle))
                                    StringIds.postEndDateTitle
                                }
                                3 -> {
                                    subtitle.setValue(getString(StringIds.postInfoSubtitle))
                                    StringIds.postInfoTitle
                                }
                                4 -> {
                                    subtitle.setValue(getString(StringIds.postSoldeNorSubtitle))
                                    StringIds.postSoldeNorTitle
                                }
                                else -> null
                            }
                        }
                        // Tutoring is the only category with six pages. It adds a subject page at
                        // 3, which moves info to 4 and the final step to 5.
                        SybebexType.Tutoring -> {
                            when (position) {
                                2 -> {
                                    subtitle.setValue(getString(StringIds.postEndDateSubtitle))
                                    StringIds.postEndDateTitle
                                }
                                3 -> {
                                    subtitle.setValue(getString(StringIds.postSubjectSubtitle))
                                    StringIds.postSubjectTitle
                                }
                                4 -> {
                                    subtitle.setValue(getString(StringIds.postInfoSubtitle))
                                    StringIds.postInfoTitle
                                }
                                5 -> {
                                    subtitle.setValue(getString(StringIds.postSoldeNorSubtitle))
                                    StringIds.postSoldeNorTitle
                                }
                                else -> null
                            }
                        }
                        null -> null
                    }
                    type?.let {
                        title.value = getString(it)
                    }
                }
            }
        }
        viewPager.doAnalyticsOnPageScrolled()
        // Each trigger is written by onOptionsItemSelected for one page and handled by the
        // observer named here, which checks the form and calls setCurrentItem. For example, on a
        // Recurrent post, Next on page 2 writes resetTrigger, and onCategoryChanged finds an end
        // date and moves to page 3.
        postViewModel.repeatInput.observe(this, this::onCategoryUpdated)
        postViewModel.dateValidationTrigger.observe(this, this::onDateSelected)
        postViewModel.timeValidationTrigger.observe(this, this::onDetailsComplete)
        postViewModel.startTimeDone.observe(this, this::onDetailsComplete) // the start time page's next, once both times are picked
        postViewModel.resetTrigger.observe(this, this::onCategoryChanged)
        postViewModel.cancelTrigger.observe(this, this::onStepAdvanced)
        postViewModel.tagSource.observe(this, this::onStepRetreated)
        postViewModel.schedulesTrigger.observe(this, this::onSubmitSucceeded)
        // Read once at creation, so the first-post flag sent with the submit event reflects the
        // group count when the screen opened, not when it submits.
        val isFirstPost = UserSessionManager.groupCount == 0
        postViewModel.sybebexState.observe(this) { onResourceLoaded(isFirstPost, it) }
        postViewModel.messageChannel.distinctLiveData().observe(this, this::onMessageReceived)
        postViewModel.observeFormFields(this)
        attachErrorObserver(this, postViewModel.sybebexTarget, this, rootLayout)
    }

    /**
     * Both save overloads end in saveState, so the same state is written whichever one the
     * framework calls.
     */
    public override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        saveState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    /**
     * The persistable variant may pass a null bundle, so restoreState runs only when one is
     * present.
     */
    public override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        savedInstanceState?.let {
            restoreState(it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing before inflating keeps repeated calls from adding the menu items twice.
        menu.clear()
        menuInflater.inflate(MenuResources.postSybebex, menu)
        menuHandler = MenuItemHolder.ToolbarMenuItemHolder(
            menu,
            toolbarComponent.toolbar
        )
        // The enabled flag is a constant true. The loading flag is derived from the view model's
        // loadingState and is true only while that status is LOADING.
        val enabledLiveData = MutableLiveData(
            true
        )
        val loadingLiveData =
            postViewModel.loadingState.map { status -> status === DataResource.Status.LOADING }
        menuHandler?.setupMenuItem(
            loadingLiveData,
            enabledLiveData,
            this,
            getString(StringIds.postCategorySubtitle),
            subtitle
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //if any bottom dialog is open, discard any action execution
        if (supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().any {
            it.isAdded
        }) {
            return super.onOptionsItemSelected(item)
        }
        // Home runs the same back logic as the back button and reports the event as consumed.
        if (item.itemId == android.R.id.home) {
            handleBackNavigation()
            return true
        }
        // Next does not move the pager itself. It writes the trigger that belongs to the current
        // page and category, and the observer registered in onCreate decides whether to advance.
        if (item.itemId == CommonIds.actionNext) {
            hideKeyboard(this)
            when (viewPager.currentItem) {
                0 -> postViewModel.repeatInput.value = Unit
                1 -> postViewModel.dateValidationTrigger.value = Unit
                else -> when (categoryAdapter.sybebexType) {
                    SybebexType.Punctual -> when( viewPager.currentItem) {
                        2 -> postViewModel.timeValidationTrigger.value= Unit
                        3 -> {
                            // The validate calls are checked in order, and a true result returns
                            // at once, skipping the later checks and the trigger. Only when all of
                            // them return false is tagSource written, which moves to page 4
                            // through onStepRetreated.
                            if(postViewModel.validateStartTime()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validatePrice()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateAddress()) return super.onOptionsItemSelected(item)
                            postViewModel.tagSource.value = Unit
                        }
                        4 -> postViewModel.schedulesTrigger.value = Unit
                    }
                    SybebexType.Recurrent ->   when( viewPager.currentItem) {
                        2 -> postViewModel.resetTrigger.value = Unit
                        3 -> {
                            // Same early-return pattern, with the Recurrent checks in this order:
                            // slots, date order, price, address.
                            if(postViewModel.validateSlots()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateDateOrder()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validatePrice()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateAddress()) return super.onOptionsItemSelected(item)
                            postViewModel.tagSource.emitEvent(Unit)
                        }
                        4 -> postViewModel.schedulesTrigger.value = Unit
                    }
                    SybebexType.Holiday -> when(viewPager.currentItem) {
                        2 -> postViewModel.resetTrigger.value = Unit
                        3 -> {
                            // Holiday checks that the end comes after the start before running the
                            // shared date order, price and address checks.
                            if(postViewModel.validateEndAfterStart()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateDateOrder()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validatePrice()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateAddress()) return super.onOptionsItemSelected(item)
                            postViewModel.tagSource.value = Unit
                        }
                        4 -> postViewModel.schedulesTrigger.value= Unit
                    }
                    SybebexType.Tutoring -> when(viewPager.currentItem) {
                        2 -> postViewModel.resetTrigger.value = Unit
                        3 -> {
                            // Tutoring page 3 is the subject page. When both checks return false,
                            // cancelTrigger leads onStepAdvanced to page 4.
                            if(postViewModel.validateDateOrder()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateTag()) return super.onOptionsItemSelected(item)
                            postViewModel.cancelTrigger.emitEvent(Unit)
                        }
                        4 -> {
                            // Tutoring page 4 is the info page. It reruns the slot, date order and
                            // tag checks together with price and address before tagSource leads to
                            // page 5.
                            if(postViewModel.validateSlots()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateDateOrder()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateTag()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validatePrice()) return super.onOptionsItemSelected(item)
                            if(postViewModel.validateAddress()) return super.onOptionsItemSelected(item)
                            postViewModel.tagSource.emitEvent(Unit)

                        }
                        5 -> postViewModel.schedulesTrigger.value =  Unit
                    }
                    // With no category set there are no pages past 1, so Next does nothing here.
                    null ->  {}
                }
            }
        }
        // Every Next press ends here, so the result comes from the base class even when a trigger
        // was written.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dispatchRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(this, requestCode, resultCode, data)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // Nothing is restored.
    }

    private fun saveState(outState: Bundle) {
        // Nothing is saved.
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }

    /**
     * Handle navigation through the pager on back pressed. If the current page in use is not the
     * first one, go to the previous page. If not, leave the activity.
     */
    fun handleBackNavigation(): Boolean {
        // While a save is loading, back is swallowed and reported as handled, so the form can
        // neither move nor close during the request.
        if (postViewModel.loadingState.value == DataResource.Status.LOADING) {
            return true
        }
        when {
            viewPager.currentItem == 0 -> {
                when {
                    // Before the entry transition has run, the category fragment plays its exit
                    // animation and the content exit animation starts 200 ms later. After it has
                    // run, API 30 and above animate the content out, and older levels simply
                    // finish.
                    !isTransitionDone -> {
                        (supportFragmentManager.fragments.filterIsInstance<PostSybebexCategoryFragment>().firstOrNull())
                            ?.startExitAnimation()
                        200L.postDelayedToHandler {
                            exitWithAnimation(AnimIds.exitCategory)
                        }
                    }
                    Build.VERSION.SDK_INT >= 30 -> exitWithAnimation(AnimIds.exitForm)
                    else -> finish()
                }
            }
            else -> {
                // Any later page steps back exactly one page, for example from 4 to 3, with smooth
                // scrolling, and returns true; only page 0 returns false.
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                return true
            }
        }
        return false
    }

    /**
     * Exit the current page with specified animation.
     */
    private fun exitWithAnimation(@AnimRes resId: Int) {
        // Passing zero for both resources turns off the window transition, so the content
        // animation is the only visible exit.
        overridePendingTransition(0, 0)
        setActivityStatusBarColor(this, Color.TRANSPARENT)
        val animation = AnimationUtils.loadAnimation(this, resId)
        // fillAfter keeps the last frame drawn until the end listener calls finish, so the content
        // does not snap back before the activity closes.
        animation.fillAfter = true
        animation.animationEndListener {
            finish()
        }
        // If the window or its content view is missing, the activity finishes at once without
        // animation.
        window?.decorView?.findViewById<View>(android.R.id.content)
            ?.startAnimation(animation)
            ?: finish()
    }

    /**
     * Execute entry animation
     */
    private fun runEntryTransition() {
        // This guard lets only the first confirmed category start the transition; picking another
        // category later does not replay it.
        if (isTransitionDone) {
            return
        }
        isTransitionDone = true
        val accentColor = getAccentColor(this)
        // beginDelayedTransition records the current state of backgroundLayout's tree, so the
        // alpha and colour set after this call are animated instead of applied at once.
        // BackgroundColorTransition is added to AutoTransition's set to animate the colour.
        TransitionManager.beginDelayedTransition(
            backgroundLayout,
            AutoTransition().apply {
                addTransition(BackgroundColorTransition())
                addListener(object : Transition.TransitionListener {
                    // The status bar and the app bar take the accent colour and elevation only
                    // when the transition ends, once the background has finished changing.
                    override fun onTransitionEnd(transition: Transition) {
                        setActivityStatusBarColor(this@PostSybebexActivity, accentColor)
                        appbar.also {
                            it.setBackgroundColor(accentColor)
                            it.elevation = resources.getDimension(DimenResIds.appbarElevation)
                        }
                    }

                    override fun onTransitionResume(transition: Transition) = Unit
                    override fun onTransitionPause(transition: Transition) = Unit
                    override fun onTransitionCancel(transition: Transition) = Unit
                    override fun onTransitionStart(transition: Transition) = Unit
                })
            }
        )
        appbar.alpha = 1.0f
        backgroundLayout.setBackgroundColor(accentColor)
    }

    /**
     * Method called when loading state is emitted.
     *
     * @param isFirstPost value to know whether publication is the user first publication. This is
     * used to track event in analytics.
     */
    private fun onResourceLoaded(isFirstPost: Boolean, resource: DataResource) {
        // The 200 ms delay runs before the result is built. finish is called before the analytics
        // event, and the event is still sent later in the same block.
        when (resource.status) {
            // Only SUCCESS is handled here. The result carries a "bundle" extra holding the new
            // sybebex id, which may be null if the response had no data.
            DataResource.Status.SUCCESS -> 200L.postDelayedToHandler {
                val result = Intent()
                val bundle = Bundle().also {
                    it.putSybebexId((resource.data as? Babysitting)?.sybebexId)
                }
                result.putExtra("bundle", bundle)
                setResult(Activity.RESULT_OK, result)
                finish()
                mAnalyticsClient.onEvent(if (isFirstPost) SybebexEvent.PostFirstSubmit else SybebexEvent.PostRenewSubmit)
            }
            else -> {}
        }
    }

    /**
     * Method called when message channel is emitting data.
     */
    private fun onMessageReceived(message: String?) {
        // Null messages are ignored; any other message appears as a snackbar on the coordinator
        // root.
        message?: return
        Snackbars.show(rootLayout, message)
    }

    /**
     * Method called when the category step is validated. Updates the page adapter if the
     * category changed, then moves to the next page.
     */
    private fun onCategoryUpdated(data: Unit?) {
        // A null emission is ignored, and so is a missing priceType; in both cases the pager stays
        // on page 0.
        data?: return
        val category = postViewModel.priceType.value ?: return
        // The adapter is notified only when the category really changes. For example, going back
        // to page 0 and switching from Punctual to Tutoring updates the adapter's type, while
        // picking the same category keeps the current pages.
        if (category != categoryAdapter.sybebexType) {
            categoryAdapter.sybebexType = category
            categoryAdapter.notifyDataSetChanged()
        }
        // Posting defers the page change to a later pass of the main thread loop, after the pager
        // has processed the data change.
        viewPager.post {
            onCategoryPosted(category)
        }
    }

    /**
     * Logs the category, starts the entry transition if it has not run yet, then shows page 1.
     */
    private fun onCategoryPosted(category: SybebexType) {
        mAnalyticsClient.onEvent(SybebexEvent.PostCategory(category))
        runEntryTransition()
        viewPager.setCurrentItem(1, true)
    }

    /**
     * Method called when the start date step is validated.
     */
    private fun onDateSelected(data: Unit?) {
        data?: return
        // Without a start date the trigger is dropped and the pager stays on page 1.
        if(postViewModel.startDate.value == null) {
            return
        }
        val category = postViewModel.priceType.value ?: return
        mAnalyticsClient.onEvent(SybebexEvent.PostStartDate(category))
        // Every category goes to page 2, which is the time page for Punctual and the end date page
        // for the other three.
        when (category) {
            SybebexType.Punctual -> viewPager.setCurrentItem(2, true)
            SybebexType.Recurrent -> viewPager.setCurrentItem(2, true)
            SybebexType.Holiday -> viewPager.setCurrentItem(2, true)
            SybebexType.Tutoring -> viewPager.setCurrentItem(2, true)
        }
    }

    /**
     * Method called when the time step is validated. Nothing happens until both times are set.
     */
    private fun onDetailsComplete(data: Unit?) {
        // Observed from both timeValidationTrigger and startTimeDone, so either one advances to
        // page 3 once start and end times are both set. If either time is missing, nothing
        // happens.
        data?: return
        if(postViewModel.startTime.value == null) {
            return
        }
        if(postViewModel.endTime.value == null) {
            return
        }
        postViewModel.priceType.value?.let {
            mAnalyticsClient.onEvent(SybebexEvent.PostStartTime(it))
        }
        viewPager.setCurrentItem(3, true)
    }

    /**
     * Method called when the end date step is validated. Nothing happens until the end date is set.
     */
    private fun onCategoryChanged(data: Unit?) {
        data?: return
        if(postViewModel.endDate.value == null) {
            return
        }
        postViewModel.priceType.value?.let {
            mAnalyticsClient.onEvent(SybebexEvent.PostEndDate(it))
        }
        // Punctual has no end date page, so it never moves here; the other three categories go on
        // to page 3.
        when (categoryAdapter.sybebexType) {
            SybebexType.Punctual -> Unit
            SybebexType.Recurrent -> viewPager.setCurrentItem(3, true)
            SybebexType.Holiday -> viewPager.setCurrentItem(3, true)
            SybebexType.Tutoring -> viewPager.setCurrentItem(3, true)
            null -> Unit
        }
    }

    /**
     * Method called when the subject step is validated. Only tutoring has this step.
     */
    private fun onStepAdvanced(data: Unit?) {
        data?: return
        postViewModel.priceType.value?.let {
            mAnalyticsClient.onEvent(SybebexEvent.PostSubject(it))
        }
        // Only Tutoring has a page after its subject page. For other categories the event is still
        // logged, but the pager stays where it is.
        when (categoryAdapter.sybebexType) {
            SybebexType.Punctual -> Unit
            SybebexType.Recurrent -> Unit
            SybebexType.Holiday -> Unit
            SybebexType.Tutoring -> viewPager.setCurrentItem(4, true)
            null -> Unit
        }
    }

    /**
     * Method called when the information step is validated.
     */
    private fun onStepRetreated(data: Unit?) {
        data?: return
        postViewModel.priceType.value?.let {
            mAnalyticsClient.onEvent(SybebexEvent.PostInfo(it))
        }
        // The info page sits one place later for Tutoring, so it goes to 5 where the others go to
        // 4.
        when (categoryAdapter.sybebexType) {
            SybebexType.Punctual -> viewPager.setCurrentItem(4, true)
            SybebexType.Recurrent -> viewPager.setCurrentItem(4, true)
            SybebexType.Holiday -> viewPager.setCurrentItem(4, true)
            SybebexType.Tutoring -> viewPager.setCurrentItem(5, true)
            null -> Unit
        }
    }

    /**
     * Method called when the last step is validated.
     */
    private fun onSubmitSucceeded(data: Unit?) {
        data?: return
        // Logs the final step before the save, so the event is sent whatever page saveSybebex
        // returns.
        postViewModel.priceType.value?.let {
            mAnalyticsClient.onEvent(SybebexEvent.PostSoldeNor(it))
        }
        goToSavedPage()
    }

    /**
     * Moves to the page returned by the view model, unless it returns -1.
     */
    private fun goToSavedPage() {
        // saveSybebex returns the page to show, or -1 to stay on the current one.
        postViewModel.saveSybebex().let {
            if (it != -1) {
                viewPager.setCurrentItem(it, true)
            }
        }
    }

    /**
     * Injects the dependencies of this activity.
     */
    private fun injectComponent() = ComponentHolder.getComponent(this).inject(this)

    /**
     * newIntent puts no extras on the intent, so every launch starts at page 0 with the form state
     * the view model holds.
     */
    companion object {

        /**
         * Create an intent that starts [PostSybebexActivity].
         *
         * @param activity context that initialize intent
         *
         * @return initialized intent for [PostSybebexActivity]
         */
        fun newIntent(activity: FragmentActivity): Intent =
            Intent(activity, PostSybebexActivity::class.java)
    }
}
