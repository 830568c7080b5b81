/*
 * Hosts an enterprise screen that shows either a registration form or a company info panel, each
 * kept in a ViewStub that inflates the first time it is shown. Observers on the view model's
 * userInfo, employeeState and events LiveData choose which stub is visible, switch to the company
 * panel after a successful registration, and route request errors. Each inflate callback binds its
 * components and then calls setState, which resets the analytics lazy so that analyticsScreen
 * matches the stub on screen. The activity also serves as the call to action view, and its button
 * submits the validated email.
 */
package com.braredor.ui.enterprises

import android.os.Bundle
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import analytics.AnalyticsHit
import analytics.EnterpriseAnalyticsScreen
import analytics.EnterpriseEvent
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.EmployeeViewModel
import com.braredor.ui.enterprises.company.CompanyView as EnterprisesCompanyInfoComponent
import com.braredor.ui.enterprises.register.TermsTextBinder as EnterprisesRegisterAdvantageComponent
import com.braredor.ui.enterprises.register.EmailFieldBinder as EnterprisesRegisterEmailComponent
import com.braredor.ui.enterprises.register.ViewPagerBinder as EnterprisesRegisterPagerComponent
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.calltoaction.CallToActionListener
import com.braredor.util.calltoaction.CallToActionView
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import common.R as CommonR
import app.di20.EnterprisesComponentHolder as ComponentHolder
import app.errors.AppError
import app.errors.RepositoryError
import javax.inject.Inject
import app.model.Company
import app.model.Employee
import app.navigation.EnterprisesViewActions as EnterprisesCoordinator

class EnterprisesActivity : AnalyticsActivity(), CallToActionListener, CallToActionView {

    private val resettableManager = createResettableManager()
    /**
     * This lazy is registered with resettableManager, so it is computed again after each setState.
     * Until a stub has been bound, currentState is null and the screen is null.
     */
    private val analyticsTag: AnalyticsHit? by createResettableLazy(resettableManager) {
        when (currentState) {
            R.id.register_stub -> EnterpriseAnalyticsScreen.EnterpriseRegisterScreen
            R.id.company_stub -> EnterpriseAnalyticsScreen.EnterpriseCompanyInfoScreen
            else -> null
        }
    }
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mRemoteConfig: RemoteConfigClient
    @Inject
    lateinit var coordinator: EnterprisesCoordinator
    /**
     * The factory is injected in onCreate before this lazy is first read, so nothing may touch
     * viewModel before injection.
     */
    private val viewModel: EmployeeViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(EmployeeViewModel::class.java)
    }
    val mainLayout: CoordinatorLayout by createResettableLazy(getResettables()) {
        findViewById<CoordinatorLayout>(R.id.main_layout)
    }
    private val loadingLayout: FrameLayout by createResettableLazy(getResettables()) {
        findViewById<FrameLayout>(CommonR.id.loading_layout)
    }
    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }
    private val companyComponent: EnterprisesCompanyInfoComponent by createResettableLazy(getResettables()) {
        EnterprisesCompanyInfoComponent.CompanyViewImpl(this)
    }
    private val registerEmailComponent: EnterprisesRegisterEmailComponent by createResettableLazy(getResettables()) {
        EnterprisesRegisterEmailComponent.EmailFieldBinderImpl(this)
    }
    private val registerAdvantageComponent: EnterprisesRegisterAdvantageComponent by createResettableLazy(getResettables()) {
        // The !! requires register_terms to exist when this is first read. Only
        // bindRegisterInflate reads it, and that runs after the register layout has inflated.
        EnterprisesRegisterAdvantageComponent.TermsTextBinderImpl(findViewById<TextView>(R.id.register_terms)!!)
    }
    private val registerPagerComponent: EnterprisesRegisterPagerComponent by createResettableLazy(getResettables()) {
        EnterprisesRegisterPagerComponent.ViewPagerBinderImpl(this)
    }
    private val panelView: View by createResettableLazy(getResettables()) {
        findViewById<View>(R.id.panel_view)
    }

    /**
     * A plain lazy keeps the stub object after inflation. Setting its visibility later applies to
     * the inflated view instead of inflating again.
     */
    private val companyStub: ViewStub by lazy {
        findViewById<ViewStub>(R.id.company_stub)
    }

    private val registerStub: ViewStub by lazy {
        findViewById<ViewStub>(R.id.register_stub)
    }

    /**
     * Holds R.id.register_stub or R.id.company_stub once a stub has been bound, and analyticsTag
     * is derived from it.
     */
    private var currentState: Int? = null
    private var logoView: ImageView? = null
    private var labelText: String? = null
    private val progressBarView: ProgressBar? by createResettableLazy(getResettables()) {
        findViewById<ProgressBar>(R.id.cta_progress)
    }
    private val buttonView: TextView by createResettableLazy(getResettables()) {
        findViewById<TextView>(R.id.cta_button)
    }

    override fun getLabel(): String =
        getString(CommonR.string.enterprises_cta_label)

    override fun getIcon(): ImageView? =
        logoView

    override fun getProgressBar(): ProgressBar? = progressBarView

    override fun getButton(): TextView = buttonView

    override val analyticsScreen: AnalyticsHit?
        get() = analyticsTag

    override fun onDismiss() {
        registerEmailComponent.onDismiss()
    }

    override fun onAccept() {
        registerEmailComponent.onAccept()
    }

    override fun setLabel(newLabel: String?) {
        labelText = newLabel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before the base
        // class's onCreate runs and before viewModel is first created below.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprises)

        // Setup toolbar
        toolbarComponent.setupToolbar(this, CommonR.string.enterprises_title, CommonR.drawable.ic_toolbar_navigation)

        //Observe view model
        viewModel.userInfo.observe(this) {
            // The first item of the pair is the employee. Null means the user is not registered
            // yet, so the form is shown.
            val employee = it.first
            if (employee == null) {
                showRegister()
            } else {
                showCompany(employee, it.second)
            }
        }
        viewModel.employeeState.observe(this) {
            // A null value is ignored. A non-null pair means registration succeeded.
            it?.let { registered -> onRegisterObserved(this, registered) }
        }

        viewModel.events.observe(this) {
            onRequestChanged(this, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar navigation icon closes the activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showRegister() {
        // The inflate listener must be set before the stub becomes visible, because the first
        // VISIBLE inflates the stub and fires the listener. Later calls only toggle visibility and
        // do not bind again.
        TransitionManager.beginDelayedTransition(mainLayout)
        //Configure register view stub
        registerStub.setOnInflateListener { stub, view ->
            bindRegisterInflate(this, stub, view)
        }

        //Make visible and remove loading
        registerStub.visibility = View.VISIBLE
        // Setting GONE on a stub that never inflated leaves it uninflated.
        companyStub.visibility = View.GONE
        loadingLayout.visibility = View.GONE
    }

    private fun showCompany(employeeModel: Employee, company: Company?) {
        TransitionManager.beginDelayedTransition(mainLayout)
        // The company is bound only on the first inflation. A later call with a different company
        // changes visibility alone.
        companyStub.setOnInflateListener { _, _ ->
            bindCompanyInflate(this, company)
        }

        companyStub.visibility = View.VISIBLE
        registerStub.visibility = View.GONE
        loadingLayout.visibility = View.GONE
    }

    private fun setState(newState: Int) {
        // Only a change of state resets and refreshes. Binding the same stub a second time does
        // nothing.
        if (currentState == null || currentState != newState) {
            currentState = newState

            //Reset View.lazy
            resettableManager.resetAll()

            //Refresh
            refresh()
        }
    }

    /**
     * Wires the freshly inflated register form: the terms text from remote config, email
     * observation, the pager, focus handling and the call to action. It then records the register
     * state.
     */
    private fun bindRegisterInflate(activity: EnterprisesActivity, stub: ViewStub?, view: View?) {
        activity.apply {
            //Apply info
            registerAdvantageComponent.bind(this, mRemoteConfig)

            //Apply email validation
            registerEmailComponent.observeEmailAndFocus(viewModel.refreshTrigger, viewModel.loadingState, this)

            //Apply pager
            registerPagerComponent.setupPager(supportFragmentManager)

            //Run the inflated motion layout on focus, hide the keyboard otherwise
            registerEmailComponent.editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Only a MotionLayout root gets the transitionToEnd call. Any other inflated root is left
                    // as is.
                    val layout = view
                    if (layout is MotionLayout) {
                        layout.transitionToEnd()
                    }
                } else {
                    ActivityHelper.hideKeyboard(this)
                }
            }

            // Returning false leaves the touch unconsumed, so the panel still handles it after the
            // refresh.
            panelView.setOnTouchListener { _, _ ->
                viewModel.refresh()
                false
            }

            //Show call to action
            showIdle()

            //Listen for the call to action
            activity.buttonView.setOnClickListener(::onCtaClick)

            //Mark as created (the register stub: it named the company's, so the form reported the company screen)
            setState(R.id.register_stub)
        }
    }

    private fun bindCompanyInflate(activity: EnterprisesActivity, company: Company?) {
        activity.apply {
            // The company may be null here. It goes through CompanyInfoMapper before it is bound.
            companyComponent.bind(CompanyInfoMapper.map(applicationContext, company), mRemoteConfig)
            //Mark as created (the company stub)
            setState(R.id.company_stub)
        }
    }

    private fun onRegisterObserved(activity: EnterprisesActivity, tuple: Pair<Employee, Company?>) {
        activity.apply {
            // Logs the subscription event and lets the coordinator react. It then swaps to the
            // company panel with the employee and company from the pair.
            analytics.onEvent(EnterpriseEvent.PostSubscriptionPlanEnterprise)
            coordinator.onRegistered(activity)
            showCompany(tuple.first, tuple.second)
        }
    }

    private fun onRequestChanged(activity: EnterprisesActivity, error: RepositoryError?) {
        if (error != null) {
            // These two error types mean the employee has no usable company, so the coordinator
            // handles them instead of an error view.
            if (error.type == AppError.ApiError.EmployeeError.EmployeeNoActiveCompanyError
                || error.type == AppError.ApiError.CompanyError.CompanyNotFoundError
            ) {
                activity.coordinator.onCompanyUnavailable(activity)
            } else {
                activity.mainLayout.showErrorViewOrDefault(error)
            }
            // In both branches the call to action returns to idle so the button can be pressed
            // again. A null error changes nothing.
            TransitionManager.beginDelayedTransition(activity.mainLayout)
            activity.showIdle()
        }
    }

    private fun onCtaClick(view: View) {
        // The refresh runs on every click, even when validation fails.
        viewModel.refresh()
        // When validateEmail returns null, nothing is sent. Otherwise the loading state is shown
        // and the returned value is passed to updateEmail.
        registerEmailComponent.validateEmail(viewModel.loadingState)?.apply {
            TransitionManager.beginDelayedTransition(mainLayout)
            showLoading()
            viewModel.updateEmail(this)
        }
    }
}
