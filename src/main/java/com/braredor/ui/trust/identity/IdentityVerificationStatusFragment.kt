/*
 * Shows an identity verification status page. The fragment inflates its layout and builds seven
 * view components over the current view hierarchy. Each component is bound to matching LiveData
 * from a view model scoped to the host activity. Primary and secondary actions from four of the
 * components all go to one injected coordinator. Injection must run in onCreate before anything
 * reads the injected fields, and the component scope is reset on every onCreateView so the
 * components attach to the new views.
 */
package com.braredor.ui.trust.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.di.AnalyticsInjector
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.model.AnalyticsEvents
import com.braredor.manager.analytics.model.AnalyticsTracker
import com.braredor.manager.coordinator.trust.IdentityVerificationStatusCoordinator
import com.braredor.trust.R
import com.braredor.ui.trust.identity.button.IdentityVerificationButtonComponent
import com.braredor.ui.trust.identity.header.IdentityVerificationHeaderComponent
import com.braredor.ui.trust.identity.illu.IdentityVerificationIlluComponent
import com.braredor.ui.trust.identity.state.IdentityVerificationStateComponent
import com.braredor.ui.util.findView
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.delegate.viewTracker
import com.braredor.viewmodel.trust.IdentityVerificationViewModel
import javax.inject.Inject

class IdentityVerificationStatusFragment : AnalyticsPageFragment() {

    companion object {
        fun newInstance() = IdentityVerificationStatusFragment()
    }

    @Inject
    lateinit var identityVerificationStatusCoordinator: IdentityVerificationStatusCoordinator

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Every view-derived property below is registered with this scope, so reset() makes its next
     * access run its lambda again against whatever view currently exists.
     */
    private val viewDelegateScope = viewTracker()
    /**
     * The illustration, header and button components share this root layout. The three state
     * components each get their own sub-layout. Each !! cast throws if the inflated layout lacks
     * that id.
     */
    private val rootLayout: ViewGroup by viewDelegateScope.resettableLazy { findView<View>(R.id.layout_constraint)!! as ViewGroup }
    private val illuComponent: IdentityVerificationIlluComponent by viewDelegateScope.resettableLazy { IdentityVerificationIlluComponent.Impl(rootLayout) }
    private val headerComponent: IdentityVerificationHeaderComponent by viewDelegateScope.resettableLazy { IdentityVerificationHeaderComponent.Impl(rootLayout) }
    private val identityComponent: IdentityVerificationStateComponent by viewDelegateScope.resettableLazy { IdentityVerificationStateComponent.Impl(findView<View>(R.id.layout_identity)!! as ViewGroup) }
    private val birthdayComponent: IdentityVerificationStateComponent by viewDelegateScope.resettableLazy { IdentityVerificationStateComponent.Impl(findView<View>(R.id.layout_birthday)!! as ViewGroup) }
    private val addressComponent: IdentityVerificationStateComponent by viewDelegateScope.resettableLazy { IdentityVerificationStateComponent.Impl(findView<View>(R.id.layout_address)!! as ViewGroup) }
    private val buttonComponent: IdentityVerificationButtonComponent by viewDelegateScope.resettableLazy { IdentityVerificationButtonComponent.Impl(rootLayout) }

    /**
     * The view model is scoped to the activity, so fragments of the same activity asking for this
     * class get the same instance. The first access happens in onViewCreated, after injection has
     * set mViewModelFactory. activity!! throws if accessed while detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)[IdentityVerificationViewModel::class.java]
    }

    override val pageIndex: Int = 1
    override fun getAnalyticsTracker(): AnalyticsTracker = AnalyticsEvents.IdentityVerificationStatus()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are already set if base-class code
        // reads them. context!! requires the fragment to be attached.
        AnalyticsInjector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base result is ignored and this fragment returns its own view. attachToRoot is false
        // because the fragment manager adds the view to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.page_identity_verification_status, container, false)
        // Views bound to a previous view hierarchy must be looked up again
        viewDelegateScope.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access to each component after the reset, so findView resolves against
        // the new view. Using viewLifecycleOwner stops the observers when the view is destroyed,
        // even if the fragment survives.
        illuComponent.bind(viewModel.illu, viewLifecycleOwner)
        headerComponent.bind(viewModel.header, viewLifecycleOwner)
        identityComponent.bind(viewModel.identity, viewLifecycleOwner)
        birthdayComponent.bind(viewModel.birthday, viewLifecycleOwner)
        addressComponent.bind(viewModel.address, viewLifecycleOwner)
        buttonComponent.bind(viewModel.button, viewLifecycleOwner)

        val identityAdvice = identityComponent.events
        val birthdayAdvice = birthdayComponent.events
        val addressAdvice = addressComponent.events
        val buttonAdvice = buttonComponent.events

        // Every component forwards its actions to the same coordinator
        listOf(identityAdvice.primaryAction, birthdayAdvice.primaryAction, addressAdvice.primaryAction, buttonAdvice.primaryAction).forEach { liveData ->
            liveData.observe(viewLifecycleOwner, Observer { value ->
                value?.let {
                    // Null emissions are ignored, and any non-null value triggers the coordinator.
                    // The coordinator receives only the activity, so it cannot tell which
                    // component fired.
                    identityVerificationStatusCoordinator.onPrimaryAction(requireActivity())
                }
            })
        }

        // Secondary actions use the same pattern and the same four sources, and go to the
        // coordinator's secondary handler.
        listOf(identityAdvice.secondaryAction, birthdayAdvice.secondaryAction, addressAdvice.secondaryAction, buttonAdvice.secondaryAction).forEach { liveData ->
            liveData.observe(viewLifecycleOwner, Observer { value ->
                value?.let {
                    identityVerificationStatusCoordinator.onSecondaryAction(requireActivity())
                }
            })
        }
    }

}
