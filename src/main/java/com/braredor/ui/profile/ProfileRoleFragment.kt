/*
 * Lets the user pick a parent or babysitter role during onboarding and then submit it. Card taps
 * and switch toggles do not restyle the views themselves. Each handler logs an analytics event and
 * calls initRole on the activity-scoped ProfileViewModel, and the role LiveData observer then
 * redraws both cards through applyRoleState. View references are resettable lazies that
 * onCreateView clears, so they are read only from onViewCreated on. Continue stays disabled until
 * a parent or babysitter role arrives.
 */
package com.braredor.ui.profile

import android.os.Bundle
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.onboarding.RolePabsStep
import com.braredor.ui.util.FragmentViews
import com.braredor.util.distinctLiveData
import com.braredor.util.getIconTint
import com.braredor.util.getSubtitleColor
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.InjectionComponentHolder
import javax.inject.Inject
import app.model.Role
import resources.LayoutRes
import resources.StringIds
import resources.ViewIds
import data.util.isBabysitter
import data.util.isParent
import feature.placeholder.EmptyPlaceholder
import roles.RoleProvider.RoleFactory
import analytics.Analytics
import analytics.ProfileAnalyticsEvent
import analytics.ProfileScreen
import app.transition.BackgroundColorTransition

class ProfileRoleFragment : AnalyticsPageFragment() {

    /**
     * Set by the injection call in onCreate; reading viewModel before that throws because this
     * lateinit is still unset.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override val analyticsScreen: Analytics = ProfileScreen.PostRoleScreen

    private val selectedColor: Int by lazy {
        requireContext().getSubtitleColor()
    }

    private val unselectedColor: Int by lazy {
        requireContext().getIconTint()
    }

    /**
     * Scoped to the host activity, so the chosen role is shared with anything else that asks the
     * same activity for this view model; activity!! throws if the fragment is detached.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(activity!!, mViewModelFactory).get(ProfileViewModel::class.java)
    }

    /**
     * Tracks the view lazies below so that onCreateView can drop references into an earlier view
     * hierarchy and have them looked up again in the new one.
     */
    private val resettableManager = createResettableManager()

    /**
     * Each lookup asserts non-null, so a layout without this id crashes on first access.
     */
    private val rootLayout: MotionLayout by createResettableLazy(resettableManager) {
        FragmentViews.findView<MotionLayout>(this, ViewIds.rootLayout)!!
    }

    private val cardLayout: ViewGroup by createResettableLazy(resettableManager) {
        FragmentViews.findView<ViewGroup>(this, ViewIds.cardLayout)!!
    }


    private val rolePAView: View by createResettableLazy(resettableManager) {
        FragmentViews.findView<View>(this, ViewIds.rolePAView)!!
    }

    private val roleBSView: View by createResettableLazy(resettableManager) {
        FragmentViews.findView<View>(this, ViewIds.roleBSView)!!
    }

    private val roleBSTextView: TextView by createResettableLazy(resettableManager) {
        FragmentViews.findView<TextView>(this, ViewIds.roleBSTextView)!!
    }

    private val rolePATextView: TextView by createResettableLazy(resettableManager) {
        FragmentViews.findView<TextView>(this, ViewIds.rolePATextView)!!
    }

    private val roleBSSwitch: SwitchCompat by createResettableLazy(resettableManager) {
        FragmentViews.findView<SwitchCompat>(this, ViewIds.roleBSSwitch)!!
    }

    private val rolePASwitch: SwitchCompat by createResettableLazy(resettableManager) {
        FragmentViews.findView<SwitchCompat>(this, ViewIds.rolePASwitch)!!
    }

    private val continueTextView: TextView by createResettableLazy(resettableManager) {
        FragmentViews.findView<TextView>(this, ViewIds.continueTextView)!!
    }

    /**
     * Redraws both role cards for the given role. A null role returns early and keeps the disabled
     * state set in onViewCreated; a role that is neither parent nor babysitter only disables
     * Continue and leaves the cards as they were.
     */
    private fun applyRoleState(role: Role?) {
        if (role == null) {
            return
        }
        // The transition begins before the colors change so that only the background color changes
        // inside cardLayout are captured and animated together.
        val transition = TransitionSet()
        transition.addTransition(BackgroundColorTransition())
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        TransitionManager.beginDelayedTransition(cardLayout, transition)

        // For a parent role the PA card gets selectedColor, its switch is checked and locked,
        // Continue shows the PA label and the motion layout moves to rolePAState; the babysitter
        // branch mirrors this.
        if (role.isParent()) {
            rolePAView.setBackgroundColor(selectedColor)
            roleBSView.setBackgroundColor(unselectedColor)
            rolePATextView.isEnabled = true
            roleBSTextView.isEnabled = false
            // Changing isChecked in code still fires the switch's change listener, so checking the
            // PA switch here reaches onRolePASwitchChanged, which calls initRole with a new parent
            // role.
            setSwitchState(roleBSSwitch, false)
            setSwitchState(rolePASwitch, true)
            continueTextView.isEnabled = true
            continueTextView.setText(StringIds.continueRolePA)
            rootLayout.transitionToState(ViewIds.rolePAState)
        } else if (role.isBabysitter()) {
            rolePAView.setBackgroundColor(unselectedColor)
            roleBSView.setBackgroundColor(selectedColor)
            rolePATextView.isEnabled = false
            roleBSTextView.isEnabled = true
            setSwitchState(roleBSSwitch, true)
            setSwitchState(rolePASwitch, false)
            continueTextView.isEnabled = true
            continueTextView.setText(StringIds.continueRoleBS)
            rootLayout.transitionToState(ViewIds.roleBSState)
        } else {
            continueTextView.isEnabled = false
        }
    }

    /**
     * Position of the role step in the onboarding pager, or -1 when the host is not an
     * OnboardingActivity or has no adapter.
     */
    override val pageIndex: Int get() {
        val pagerAdapter = (activity as? OnboardingActivity)?.adapter
        return pagerAdapter?.getIndexOf(RolePabsStep) ?: -1
    }

    /**
     * Tapping the PA card toggles the role: a current parent role becomes babysitter, and anything
     * else, including no role yet, becomes parent.
     */
    private fun onRolePAClicked(view: View) {
        val role = viewModel.roleLiveData.value
        if (role != null && role.isParent()) {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRoleBsEvent)
            viewModel.initRole(RoleFactory.createBabysitterRole(EmptyPlaceholder.instance))
        } else {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRolePaEvent)
            viewModel.initRole(RoleFactory.createParentRole(EmptyPlaceholder.instance))
        }
    }

    /**
     * Mirror of onRolePAClicked: a babysitter role becomes parent, and anything else becomes
     * babysitter.
     */
    private fun onRoleBSClicked(view: View) {
        val role = viewModel.roleLiveData.value
        if (role != null && role.isBabysitter()) {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRolePaEvent)
            viewModel.initRole(RoleFactory.createParentRole(EmptyPlaceholder.instance))
        } else {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRoleBsEvent)
            viewModel.initRole(RoleFactory.createBabysitterRole(EmptyPlaceholder.instance))
        }
    }

    /**
     * Only a check selects a role; an uncheck just resyncs the switch, since picking the other
     * role unchecks this one through applyRoleState.
     */
    private fun onRoleBSSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setSwitchState(roleBSSwitch, isChecked)
        if (isChecked) {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRoleBsEvent)
            viewModel.initRole(RoleFactory.createBabysitterRole(EmptyPlaceholder.instance))
        }
    }

    private fun onRolePASwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setSwitchState(rolePASwitch, isChecked)
        if (isChecked) {
            analytics.onEvent(ProfileAnalyticsEvent.OnboardingRolePaEvent)
            viewModel.initRole(RoleFactory.createParentRole(EmptyPlaceholder.instance))
        }
    }

    /**
     * Reachable only while Continue is enabled, which applyRoleState does only for a parent or
     * babysitter role.
     */
    private fun onContinueClicked(view: View) {
        analytics.onEvent(ProfileAnalyticsEvent.OnboardingRoleSuccessEvent)
        viewModel.submitRole()
    }

    /**
     * A checked switch is made non-clickable, so the user cannot uncheck the selected role and can
     * leave it only by picking the other one; an unchecked switch stays clickable so it can be
     * selected.
     */
    private fun setSwitchState(switch: SwitchCompat, active: Boolean) {
        if (active) {
            switch.isChecked = true
            switch.isClickable = false
        } else {
            switch.isChecked = false
            switch.isClickable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that mViewModelFactory is set before anything
        // reads viewModel; context!! throws if the fragment is not attached.
        InjectionComponentHolder.getComponent(context!!).injectProfileRole(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutRes.fragmentProfileRole, container, false)
        // Clears views cached from any earlier view of this fragment; the lazies resolve again on
        // first access in onViewCreated.
        resettableManager.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both labels and Continue start disabled until the role LiveData reports a role.
        roleBSTextView.isEnabled = false
        rolePATextView.isEnabled = false
        continueTextView.isEnabled = false

        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, so a recreated view does not gain an extra observer.
        viewModel.roleLiveData
                .distinctLiveData()
                .observe(this.viewLifecycleOwner, Observer {
                    applyRoleState(it)
                })

        rolePAView.setOnClickListener {
            onRolePAClicked(it)
        }

        roleBSView.setOnClickListener {
            onRoleBSClicked(it)
        }

        roleBSSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onRoleBSSwitchChanged(buttonView, isChecked)
        }

        rolePASwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onRolePASwitchChanged(buttonView, isChecked)
        }

        continueTextView.setOnClickListener {
            onContinueClicked(it)
        }
    }

    companion object {

        /**
         * Creates the fragment without arguments; the role comes from the activity-scoped view
         * model.
         */
        fun newInstance() = ProfileRoleFragment()
    }
}
