/*
 * Hosts a multi-page form in a pager that the user cannot swipe, which copies an existing sybebex
 * and saves the copy. The launching Intent carries the source id and an optional category id.
 * onCreate injects dependencies, turns away any role other than Parent, wires the toolbar and the
 * pager, subscribes to the trigger LiveData of SybebexFormViewModel and only then asks it to copy
 * the source. The Save menu item and several observers set trigger values, and the observers react
 * by moving the pager forward or saving, while back navigation steps it back one page. The
 * adapter's sybebexType decides the page layout used for titles, the Save dispatch and navigation.
 */
package com.braredor.ui.sybebex.duplicate

import app.account.SybebexType
import app.account.RoleType
import analytics.SybebexEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.base.Snackbars
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.manager.analytics.PagerProvider
import androidx.viewpager.widget.ViewPager
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.model.viewmodel.soldenor.SoldeNorViewModel2
import com.braredor.ui.BaseActivity
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.getSybebexCategoryId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.putSybebexCategoryId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.attachErrorObserver
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import coreresources.DrawableRes
import coreresources.MenuItemIds
import coreresources.MenuResources
import coreresources.StringIds
import featureresources.LayoutIds
import featureresources.ViewIds
import app.di20.SybebexComponentHolder as ComponentHolder
import app.fetch.DataResource
import java.util.zip.DataFormatException

/**
 * Implements ChildViewModelProvider by exposing childEditViewModel, and PagerProvider by exposing
 * viewPager as the pager.
 */
class DuplicateSybebexActivity : BaseActivity(), ChildViewModelProvider, PagerProvider {
    companion object {
        /**
         * Both ids go into a nested Bundle stored under the "bundle" extra, which onCreate reads
         * back. A null categoryId is passed on to putSybebexCategoryId as is.
         */
        fun createIntent(activity: FragmentActivity, sybebexId: Int, categoryId: Int?) =
            Intent(activity, DuplicateSybebexActivity::class.java).also {
                Bundle().let { b ->
                    b.putSybebexId(sybebexId)
                    b.putSybebexCategoryId(categoryId)
                    it.putExtra("bundle", b)
                }
            }
    }

    /**
     * Both lateinit fields are filled by the inject call at the top of onCreate. Every view model
     * lazy below reads mViewModelFactory, so none of them may be read before that call.
     */
    lateinit var mAnalyticsClient: AnalyticsTracker
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var optionsMenuBinder: MenuItemHolder? = null
    /**
     * The view lookups are lazy and cached through createResettableLazy with this activity's
     * resettables. The first read has to come after setContentView in onCreate, since the lookup
     * runs only once.
     */
    private val rootLayout by createResettableLazy(getResettables()) { findViewById<CoordinatorLayout>(ViewIds.ROOT_LAYOUT) }
    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }
    val viewPager: SwipeableViewPager by createResettableLazy(getResettables()) {
        findViewById<SwipeableViewPager>(
            ViewIds.VIEW_PAGER,
        )
    }
    override fun getPager(): ViewPager = viewPager
    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
    /**
     * Every view model here comes from a ViewModelProvider scoped to this activity, so each is a
     * single instance for the activity and, like any ViewModel, outlives configuration changes.
     * mainViewModel holds the form state, the triggers and the save call.
     */
    private val mainViewModel: SybebexFormViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(
            SybebexFormViewModel::class.java,
        )
    }
    private val soldeNorViewModel: SoldeNorViewModel2 by lazy {
        ViewModelProvider(this, mViewModelFactory).get(
            SoldeNorViewModel2::class.java,
        )
    }
    /**
     * Exposed through ChildViewModelProvider, so code that holds that interface reaches this same
     * instance.
     */
    override val childEditViewModel: ChildEditViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(
            ChildEditViewModel::class.java,
        )
    }
    private val childViewModel: PictureViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(
            PictureViewModel::class.java,
        )
    }
    /**
     * This is not the local toolbarTitle in onCreate. The field gets a per-page label, SAVE_LABEL
     * on page 0 and the page title elsewhere, and is handed to setupMenuItem in
     * onCreateOptionsMenu, while the local one feeds the toolbar.
     */
    private val toolbarTitle = MutableLiveData<String>()

    /**
     * The page listener, the Save dispatch and the page-move observers all switch on the adapter's
     * sybebexType, not on priceType. onCreate and onTypeLoaded keep the two in step.
     */
    private val pagerAdapter by lazy {
        SybebexPagerAdapter(supportFragmentManager)
    }

    /**
     * The base class handles the result first, then dispatchActivityResult passes it on for this
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * handleBackNavigation returns false only after it has called finish() on page 0, so the base
     * back handling also runs there. Stepping back a page, or a load in progress, consumes the
     * press.
     */
    override fun onBackPressed() {
        if (!handleBackNavigation()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before any view model lazy is read,
        // because the factory is a lateinit field.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        intent?.getBundleExtra("bundle")?.also { bundle ->
            mainViewModel.setSybebexId(bundle.getSybebexId())
            // The category id is nullable in createIntent, so priceType may start out empty until
            // the loaded sybebex sets it.
            mainViewModel.priceType.value = bundle.getSybebexCategoryId().let {
                SybebexType.fromCode(it)
            }
        }

        // Only the Parent role may use this screen; any other role gets a message and the screen closes.
        val currentRole = UserSessionManager.getRoleType()
        if (currentRole != RoleType.Parent) {
            val msgResId = when (currentRole) {
                RoleType.Babysitter -> StringIds.MESSAGE_ROLE_BABYSITTER
                RoleType.Parent -> StringIds.MESSAGE_ROLE_PARENT
                RoleType.Unknown -> StringIds.MESSAGE_ROLE_UNKNOWN
            }
            logInvalidRole()
            showToastAndFinish(this, msgResId)
            return
        }

        // A null id from the view model ends onCreate with a DataFormatException before any layout
        // is inflated.
        val sybebexId = mainViewModel.sybebexId
            ?: throw DataFormatException(invalidDataMessage(this))

        setContentView(LayoutIds.DUPLICATE_SYBEBEX)
        // This local shadows the toolbarTitle field. Inside the page listener the bare name means
        // this local, and this.toolbarTitle means the field.
        val toolbarTitle = MediatorLiveData<String>().apply {
            value = getString(StringIds.TITLE_MAIN)
        }
        // navigationRes starts at NAVIGATION_ICON and is also handed to bindPagerIcons. The
        // toolbar observes it through distinctLiveData.
        val navigationRes = MediatorLiveData<Int>().apply {
            value = DrawableRes.NAVIGATION_ICON
        }

        toolbarComponent.observeToolbar(
            this,
            toolbarTitle,
            navigationRes.distinctLiveData()
        )

        val vp = viewPager
        // With swiping off, the user does not change pages by dragging. In this class, pages
        // change through setCurrentItem in the Save flow, in the observers and in back navigation.
        vp.offscreenPageLimit = 1
        vp.swipeEnabled = false
        // This value can be null here, and then the page listener and Save fall into their null
        // branches until onTypeLoaded sets a type.
        pagerAdapter.sybebexType = mainViewModel.priceType.value
        vp.adapter = pagerAdapter
        vp.clearOnPageChangeListeners()
        toolbarComponent.bindPagerIcons(viewPager, navigationRes)
        // Example: Recurrent at position 2 sets the field to the TITLE_TIMES text and the toolbar
        // to the SUBTITLE_TIMES text, while Punctual at position 2 gives the summary strings. A
        // position with no branch, such as 4, leaves both values as they were.
        vp.addPageSelectedListener { position: Int ->
            if (position == 0) {
                toolbarTitle.value = getString(StringIds.TITLE_MAIN)
                this.toolbarTitle.value = getString(StringIds.SAVE_LABEL)
            } else {
                // The when yields the subtitle resource for the toolbar and, as a side effect,
                // writes the page title into the field.
                val resId = when (pagerAdapter.sybebexType) {
                    SybebexType.Punctual -> {
                        when (position) {
                            1 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_TIMES)
                                StringIds.SUBTITLE_TIMES
                            }
                            2 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_SUMMARY)
                                StringIds.SUBTITLE_SUMMARY
                            }
                            else -> null
                        }
                    }
                    SybebexType.Recurrent -> {
                        when (position) {
                            1 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_DATES)
                                StringIds.SUBTITLE_DATES
                            }
                            2 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_TIMES)
                                StringIds.SUBTITLE_TIMES
                            }
                            3 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_SUMMARY)
                                StringIds.SUBTITLE_SUMMARY
                            }
                            else -> null
                        }
                    }
                    SybebexType.Holiday -> {
                        when (position) {
                            1 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_DATES)
                                StringIds.SUBTITLE_DATES
                            }
                            2 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_TIMES)
                                StringIds.SUBTITLE_TIMES
                            }
                            3 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_SUMMARY)
                                StringIds.SUBTITLE_SUMMARY
                            }
                            else -> null
                        }
                    }
                    SybebexType.Tutoring -> {
                        when (position) {
                            1 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_DATES)
                                StringIds.SUBTITLE_DATES
                            }
                            2 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_TIMES)
                                StringIds.SUBTITLE_TIMES
                            }
                            3 -> {
                                this.toolbarTitle.value = getString(StringIds.TITLE_SUMMARY)
                                StringIds.SUBTITLE_SUMMARY
                            }
                            else -> null
                        }
                    }
                    null -> null
                }
                // Only a non-null subtitle reaches the local toolbar title.
                resId?.let { toolbarTitle.value = getString(it) }
            }
        }
        vp.doAnalyticsOnPageScrolled()
        // Observers are attached before copySybebex so values produced by the load reach them.
        mainViewModel.dateValidationTrigger.observe(this, ::onDateReady)
        mainViewModel.repeatInput.observe(this, ::onTypeLoaded)
        mainViewModel.resetTrigger.observe(this, ::onStartDateLoaded)
        mainViewModel.tagSource.observe(this, ::onSybebexTypeChanged)
        mainViewModel.schedulesTrigger.observe(this, ::onPendingPageRequested)
        mainViewModel.sybebexState.observe(this, ::onSaveResult)
        mainViewModel.messageChannel.distinctLiveData().observe(this, ::onMessageReceived)
        mainViewModel.copySybebex(sybebexId)
        // Errors from sybebexTarget are shown against rootLayout, whose first read in this class
        // is here, after setContentView.
        attachErrorObserver(this, mainViewModel.sybebexTarget, this, rootLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing before inflating keeps items from being added twice when the menu is created
        // again.
        menu.clear()
        menuInflater.inflate(MenuResources.MENU_DUPLICATE, menu)
        optionsMenuBinder = MenuItemHolder.ToolbarMenuItemHolder(menu, toolbarComponent.toolbar)
        // canSave is always true, so only the loading state changes the Save item.
        // isDoingSomething is true while loadingState is LOADING and false for any other status.
        val canSave = MutableLiveData(true)
        val isDoingSomething = mainViewModel.loadingState.map {
            when (it) {
                DataResource.Status.LOADING -> true
                else -> false
            }
        }
        optionsMenuBinder?.setupMenuItem(isDoingSomething, canSave, this, getString(StringIds.SAVE_LABEL), toolbarTitle)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While any bottom sheet dialog is added, every menu item goes straight to the base class,
        // so neither back nor Save acts behind the sheet.
        val fragmentContainer = supportFragmentManager.fragments
            .filterIsInstance<BottomSheetDialogFragment>()
            .firstOrNull { it.isAdded }

        if (fragmentContainer != null) {
            return super.onOptionsItemSelected(item)
        }

        if (item.itemId == android.R.id.home) {
            // The result of handleBackNavigation is ignored, and the item is always reported as
            // handled, even when that call finishes the activity.
            handleBackNavigation()
            return true
        } else if (item.itemId == MenuItemIds.ACTION_SAVE) {
            hideKeyboard(this)
            // Save runs two dispatches on the same current page, this one first and then the one
            // below. Observers: dateValidationTrigger goes to onDateReady, repeatInput to
            // onTypeLoaded, resetTrigger to onStartDateLoaded, tagSource to
            // onSybebexTypeChanged, and schedulesTrigger to the save calls.
            val page = viewPager.currentItem
            // Example: Recurrent on page 1 with an end date set. resetTrigger makes
            // onStartDateLoaded move to page 2, then the second pass sets dateValidationTrigger,
            // whose onDateReady sees page 2, not 0, and returns.
            when (page) {
                0 -> {
                    // onDateReady posts selectPageForType only if a start date exists. Because the
                    // move is posted, the second pass still finds the pager on page 0.
                    mainViewModel.dateValidationTrigger.value = Unit
                }
                1 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                            // For Punctual, onSybebexTypeChanged moves straight to page 2.
                            mainViewModel.tagSource.value = Unit
                        }
                        SybebexType.Recurrent -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        SybebexType.Holiday -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        SybebexType.Tutoring -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        null -> null
                    }
                }
                2 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                            // Punctual on page 2 reaches saveSybebex through
                            // onPendingPageRequested. The second pass then sets
                            // timeValidationTrigger, which no observer in this class reads.
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Recurrent -> {
                            // The other types move to page 3 here. The second pass's resetTrigger
                            // then finds the pager off page 1 and does nothing.
                            mainViewModel.tagSource.value = Unit
                        }
                        SybebexType.Holiday -> {
                            mainViewModel.tagSource.value = Unit
                        }
                        SybebexType.Tutoring -> {
                            mainViewModel.tagSource.value = Unit
                        }
                        null -> null
                    }
                }
                3 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                        }
                        // Saving on the summary page runs after the checks in the second pass.
                        SybebexType.Recurrent -> {
                        }
                        SybebexType.Holiday -> {
                        }
                        SybebexType.Tutoring -> {
                        }
                        null -> null
                    }
                }
                else -> {
                }
            }
            when (page) {
                0 -> {
                    // repeatInput runs onTypeLoaded, which posts its own move to page 1, so with
                    // the first pass up to two posted moves aim at page 1.
                    mainViewModel.repeatInput.value = Unit
                }
                1 -> {
                    mainViewModel.dateValidationTrigger.value = Unit
                }
                2 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                            mainViewModel.timeValidationTrigger.value = Unit
                        }
                        SybebexType.Recurrent -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        SybebexType.Holiday -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        SybebexType.Tutoring -> {
                            mainViewModel.resetTrigger.value = Unit
                        }
                        null -> null
                    }
                }
                3 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                            // The checks run in order. The first one that returns true stops the
                            // Save flow and hands the item to the base class, and the next trigger
                            // is set only when all of them return false.
                            if (mainViewModel.validateStartTime()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validatePrice()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateAddress()) {
                                return super.onOptionsItemSelected(item)
                            }
                            // When all checks pass, Punctual on page 3 is moved to page 2 by
                            // onSybebexTypeChanged.
                            mainViewModel.tagSource.value = Unit
                        }
                        SybebexType.Recurrent -> {
                            if (mainViewModel.validateSlots()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateDateOrder()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validatePrice()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateAddress()) {
                                return super.onOptionsItemSelected(item)
                            }
                            // When all checks pass, schedulesTrigger makes onPendingPageRequested
                            // call saveSybebex.
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Holiday -> {
                            // Holiday checks validateEndAfterStart first, where Recurrent and
                            // Tutoring check validateSlots.
                            if (mainViewModel.validateEndAfterStart()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateDateOrder()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validatePrice()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateAddress()) {
                                return super.onOptionsItemSelected(item)
                            }
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Tutoring -> {
                            if (mainViewModel.validateSlots()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateDateOrder()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validatePrice()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateAddress()) {
                                return super.onOptionsItemSelected(item)
                            }
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        null -> null
                    }
                }
                4 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Punctual -> {
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Recurrent -> {
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Holiday -> {
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        SybebexType.Tutoring -> {
                            if (mainViewModel.validateSlots()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateDateOrder()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validatePrice()) {
                                return super.onOptionsItemSelected(item)
                            }
                            if (mainViewModel.validateAddress()) {
                                return super.onOptionsItemSelected(item)
                            }
                            // Tutoring on page 4 ends with emitEvent on tagSource rather than a
                            // plain set. If that reaches onSybebexTypeChanged, Tutoring moves to
                            // page 3.
                            mainViewModel.tagSource.emitEvent(Unit)
                        }
                        null -> null
                    }
                }
                5 -> {
                    when (pagerAdapter.sybebexType) {
                        SybebexType.Tutoring -> {
                            // Only Tutoring acts on page 5, and every other type does nothing
                            // there.
                            mainViewModel.schedulesTrigger.value = Unit
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Save and every item other than home end here, including Save after all its dispatches.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the result first, then dispatchRequestPermissionsResult passes it
        // on for this activity.
        dispatchRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Null values are ignored. The page move needs a start date and the main page (0), and is
     * posted so it runs on a later UI-thread pass, not inside the observer callback.
     */
    private fun onDateReady(aBoolean: Unit?) {
        aBoolean ?: return
        mainViewModel.startDate.value ?: return
        if (viewPager.currentItem != 0) return
        viewPager.post(this::selectPageForType)
    }

    /**
     * Observer of resetTrigger. A null event is ignored.
     */
    private fun onStartDateLoaded(aBoolean: Unit?) {
        aBoolean ?: return
        // Non-Punctual types move from the dates page (1) to the times page (2) only once an end
        // date exists. Punctual has no dates page, so it stays put.
        mainViewModel.endDate.value ?: return
        if (viewPager.currentItem != 1) return
        when (pagerAdapter.sybebexType) {
            SybebexType.Punctual -> {
            }
            SybebexType.Recurrent -> {
                viewPager.setCurrentItem(2, true)
            }
            SybebexType.Holiday -> {
                viewPager.setCurrentItem(2, true)
            }
            SybebexType.Tutoring -> {
                viewPager.setCurrentItem(2, true)
            }
            null -> null
        }
    }

    /**
     * Observer of repeatInput. A null event or a null priceType does nothing. When the loaded type
     * differs from the adapter's, the adapter takes it and notifyDataSetChanged rebuilds the
     * pages. The move to page 1 is posted, so it runs after that call has returned. Example: with
     * a null adapter type and a loaded Recurrent, the adapter switches to Recurrent and the pager
     * then goes to page 1.
     */
    private fun onTypeLoaded(aBoolean: Unit?) {
        aBoolean ?: return

        val type = mainViewModel.priceType.value ?: return
        if (type != pagerAdapter.sybebexType) {
            pagerAdapter.sybebexType = type
            pagerAdapter.notifyDataSetChanged()
        }
        viewPager.post(Runnable {
            // Each of the four types goes to page 1, so any non-null type ends on page 1.
            if (type == SybebexType.Punctual) {
                viewPager.setCurrentItem(1, true)
                return@Runnable
            }
            if (type == SybebexType.Recurrent) {
                viewPager.setCurrentItem(1, true)
                return@Runnable
            }
            if (type == SybebexType.Holiday) {
                viewPager.setCurrentItem(1, true)
                return@Runnable
            }
            if (type == SybebexType.Tutoring) {
                viewPager.setCurrentItem(1, true)
                return@Runnable
            }
        })
    }

    /**
     * Runs when posted by onDateReady and reads priceType at run time, not at posting. Each of the
     * four types moves to page 1, and a null priceType leaves the pager where it is.
     */
    private fun selectPageForType() {
        val type = mainViewModel.priceType.value ?: return
        if (type == SybebexType.Punctual) {
            viewPager.setCurrentItem(1, true)
            return
        }
        if (type == SybebexType.Recurrent) {
            viewPager.setCurrentItem(1, true)
            return
        }
        if (type == SybebexType.Holiday) {
            viewPager.setCurrentItem(1, true)
            return
        }
        if (type == SybebexType.Tutoring) {
            viewPager.setCurrentItem(1, true)
            return
        }
    }

    /**
     * Observer of schedulesTrigger. A null event is ignored, and any other event runs the save
     * path.
     */
    private fun onPendingPageRequested(aBoolean: Unit?) {
        aBoolean ?: return
        selectPendingPage()
    }

    /**
     * Only SUCCESS has an effect: the caller gets RESULT_OK, the screen finishes and the analytics
     * event is still sent, since finish() only schedules the close. Other statuses leave the
     * screen open.
     */
    private fun onSaveResult(resource: DataResource) {
        if (resource.status == DataResource.Status.SUCCESS) {
            setResult(Activity.RESULT_OK)
            finish()
            mAnalyticsClient.onScreen(SybebexEvent.PostRenewSubmit)
        }
    }

    /**
     * A null message is ignored, and any other message is shown as a snackbar on rootLayout.
     */
    private fun onMessageReceived(s: String?) {
        s ?: return
        Snackbars.show(rootLayout, s)
    }

    /**
     * Observer of tagSource. Punctual goes to page 2, the other three types go to page 3, and a
     * null adapter type stays put. The move is direct, not posted, so currentItem has already
     * changed when setValue returns to the Save flow.
     */
    private fun onSybebexTypeChanged(aBoolean: Unit?) {
        aBoolean ?: return
        when (pagerAdapter.sybebexType) {
            SybebexType.Punctual -> {
                viewPager.setCurrentItem(2, true)
            }
            SybebexType.Recurrent -> {
                viewPager.setCurrentItem(3, true)
            }
            SybebexType.Holiday -> {
                viewPager.setCurrentItem(3, true)
            }
            SybebexType.Tutoring -> {
                viewPager.setCurrentItem(3, true)
            }
            null -> null
        }
    }

    private fun selectPendingPage() {
        // saveSybebex returns -1 when there is no page to show, and any other value is used as the
        // page index to show.
        val pageIndex = mainViewModel.saveSybebex()
        if (pageIndex != -1) {
            viewPager.setCurrentItem(pageIndex, true)
        }
    }

    /**
     * Returns true when the press is consumed. While loadingState is LOADING, nothing moves and
     * true is returned. Example: on page 3 the pager goes to page 2 and the method returns true,
     * while on page 0 the activity finishes and the method returns false.
     */
    private fun handleBackNavigation(): Boolean {
        if (mainViewModel.loadingState.value == DataResource.Status.LOADING) return true

        val index = viewPager.currentItem

        return if (index != 0) {
            viewPager.setCurrentItem(index - 1, true)
            true
        } else {
            finish()
            false
        }
    }
}
