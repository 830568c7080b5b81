/*
 * Drives the basic profile step: it builds one view holder per profile field over the inflated
 * layout, wires them in onViewCreated and validates them when the user taps continue. Every holder
 * and view lookup is a resettable lazy in resettableGroup; resettableGroup.reset() runs after each
 * inflation and before onViewCreated first reads any of them. The user type, CGU and
 * email-accepted LiveData of the activity-scoped ProfileViewModel are observed to switch between
 * the sitter and parent cards and to push the user type into each field. Avatar clicks either open
 * the picker or show an important-picture popin, whose outcome comes back through fragment result
 * listeners registered on the activity's fragment manager. Injection must finish before any view
 * model or coordinator is touched, which is why it runs first in onCreate.
 */
package com.braredor.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.DataManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.SharedViewModel
import com.braredor.ui.address.field.AddressFieldRef
import com.braredor.ui.onboarding.OnboardingActivity
import com.braredor.ui.onboarding.BasicPabsStep
import com.braredor.ui.profile.field.AvatarFieldInterface
import com.braredor.ui.profile.field.BirthdayFieldInterface
import com.braredor.ui.profile.field.CGUFieldInterface
import com.braredor.ui.profile.field.EmailAcceptedFieldInterface
import com.braredor.ui.profile.field.EmailFieldInterface
import com.braredor.ui.profile.field.NameFieldInterface
import com.braredor.ui.util.findView
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.runOnMainThread
import com.braredor.ui.util.scrollToField
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.discount.Injector
import entity.UserType
import data.util.isParent
import extension.isSitter
import extension.isStudent
import data.util.toDate
import flow.ProfileCoordinator
import java.lang.ref.WeakReference
import javax.inject.Inject
import kind.ProfileKind
import navigation.UriNavigatorRef
import popin.Popin
import profileui.R
import tracking.Events
import tracking.Screens

/**
 * ProfileBasic screen.
 */
class ProfileBasicFragment : AnalyticsPageFragment(),
    CGUFieldInterface.Listener {

    override val analyticsScreen = Screens.ProfileBasic

    /**
     * Falls back to -1 when the host is not an OnboardingActivity or its adapter is null.
     */
    override val pageIndex: Int get() {
        val onboardingActivity = activity as? OnboardingActivity
        return onboardingActivity?.adapter?.getIndexOf(BasicPabsStep) ?: -1
    }

    /**
     * These three lateinit fields are set by Injector in onCreate, so reading them any earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: ProfileCoordinator

    @Inject
    lateinit var config: RemoteUrls

    /**
     * Scoped to the activity, so the same ProfileViewModel instance is shared with other fragments
     * of that activity. The activity!! assertion throws if this is first read while detached.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)[ProfileViewModel::class.java]
    }

    private val activityViewModel : SharedViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)[SharedViewModel::class.java]
    }

    private val resettableGroup = createResettableManager()

    /**
     * The !! assertion makes a missing root_layout fail on first access instead of yielding null,
     * and every holder below is built on this layout.
     */
    private val rootLayout: CoordinatorLayout by createResettableLazy(resettableGroup) {
        findView<CoordinatorLayout>(this, R.id.root_layout)!!
    }

    /**
     * Nullable: when the layout has no scroll_view, checkField and the CGU validity check get null
     * and scrolling is skipped.
     */
    private val scrollView: NestedScrollView? by createResettableLazy(resettableGroup) {
        findView(this, R.id.scroll_view) as NestedScrollView?
    }

    private val continueTextView by createResettableLazy(resettableGroup) {
        findView<TextView>(this, R.id.continue_text_view)!!
    }

    /**
     * Both detail cards are nullable and only touched through ?. in onProfileStateChanged.
     */
    private val detailCardBS by createResettableLazy(resettableGroup) {
        findView(this, R.id.detail_card_bs) as CardView?
    }

    private val detailCardPA by createResettableLazy(resettableGroup) {
        findView(this, R.id.detail_card_pa) as CardView?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result that parses to a non-null value updates the country. Reading
        // addressViewHolder here builds it if it does not exist yet.
        AddressFieldRef.Result.parse(requestCode, resultCode, data, activity)?.let {
            addressViewHolder.setCountry(it)
        }
    }

    /**
     * Reading this holder also forces avatarViewHolder to be created, because it is passed in.
     */
    private val nameViewHolder: NameFieldInterface.ViewHolder by createResettableLazy(resettableGroup) {
        NameFieldInterface.ViewHolder (
            rootLayout = rootLayout,
            profileViewModel = viewModel,
            avatarViewHolder = avatarViewHolder
        )
    }

    private val emailViewHolder: EmailFieldInterface.ViewHolder by createResettableLazy(resettableGroup) {
        EmailFieldInterface.ViewHolder(
            rootLayout = rootLayout,
            profileViewModel = viewModel
        )
    }

    private val birthdayViewHolder: BirthdayFieldInterface.ViewHolder by createResettableLazy(resettableGroup) {
        BirthdayFieldInterface.ViewHolder (
            rootLayout = rootLayout,
            profileViewModel = viewModel
        )
    }

    private val cguViewHolder: CGUFieldInterface.ViewHolder by createResettableLazy(resettableGroup) {
        CGUFieldInterface.ViewHolder(
            rootLayout = rootLayout,
            vm = viewModel
        )
    }

    private val emailAcceptedViewHolder: EmailAcceptedFieldInterface.ViewHolder by createResettableLazy(resettableGroup) {
        EmailAcceptedFieldInterface.ViewHolder(
            rootLayout =  rootLayout,
            vm = viewModel
        )
    }

    /**
     * Anonymous subclass whose address data is computed once per holder instance, on first read.
     */
    private val addressViewHolder by createResettableLazy(resettableGroup) {
        object : AddressFieldRef.ViewHolder(
            rootLayout = rootLayout
        ) {

            // the selected country is the one matching the stored country id
            override val address: AddressFieldRef.Data by lazy {
                val countryId = DataManager.getCountryId()
                // Picks the country whose id equals the stored id; if the list has none with that
                // id (say id 3 in a list holding 1 and 2), address is null while countryId stays
                // 3.
                val country = DataManager.getCountries().firstOrNull { it.getId() == countryId }
                // Falls back to the default user type while the LiveData has no value yet.
                val userType = (viewModel.userType.value
                    ?: DataManager.getDefaultUserType())

                AddressFieldRef.Data(
                    countryId = countryId,
                    address = country,
                    userType = userType,
                    isCountryEditable = true
                )
            }
        }
    }

    private val avatarViewHolder by createResettableLazy(resettableGroup) {
        object : AvatarFieldInterface.ViewHolder(
            rootLayout = rootLayout,
            scrollView = rootLayout,
            profileViewModel = viewModel,
            activity = WeakReference(activity)
        ) {
            /**
             * A sitter whose important BS picture is still required, or a parent whose important
             * PA picture is still required, gets a popin and returns early. Every other case,
             * including any kind that is neither Sitter nor Parent, goes straight to the avatar
             * picker.
             */
            override fun onAvatarClick() {
                val profileKind = ProfileKind.from(viewModel.userType.value)
                if (profileKind == ProfileKind.Sitter) {
                    if (viewModel.isImportantPictureBsRequired) {
                        coordinator.showPopin(requireActivity(), rootLayout, Popin.ImportantPictureBs(true))
                        return
                    }
                } else if (profileKind == ProfileKind.Parent) {
                    val isAvatarForcedVisible = viewModel.isImportantPicturePaRequired
                    if (isAvatarForcedVisible) {
                        coordinator.showPopin(requireActivity(), rootLayout, Popin.ImportantPicturePa(true))
                        return
                    }
                }
                coordinator.navigate(requireActivity(), UriNavigatorRef.Destination.AvatarPicker)
            }
        }
    }

    /**
     * Reached because this fragment is handed to cguViewHolder.bind as its
     * CGUFieldInterface.Listener.
     */
    override fun onCguClick() {
        coordinator.openCgu(requireActivity(), rootLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory, coordinator and config are set
        // before anything later in the lifecycle can read them. context!! throws if the fragment
        // is not attached.
        Injector
            .component(context!!)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_profile_basic, container, false)
        // Reset comes after inflation, so any holder read afterwards is built against this new
        // view.
        resettableGroup.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Despite its name, this helper hides every given id by setting it to GONE.
        fun setVisibility(viewId: List<Int>) = viewId.map {
            view.findViewById<View>(it)
        }.forEach {
            it.visibility = View.GONE
        }

        super.onViewCreated(view, savedInstanceState)
        // Keyed by the request key, registered on the activity's fragment manager and bound to
        // this fragment's lifecycle. A missing or false is_avatar_selected flag means Skip, and
        // true means AvatarPicker. The required flag is cleared first, so a later avatar click
        // goes straight to the picker instead of showing the popin again.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "important_picture_bs",
            this,
            { _, bundle ->
                val result = if(!bundle.getBoolean(
                        "is_avatar_selected",
                        false
                    )
                ) {
                    UriNavigatorRef.Destination.Skip
                } else {
                    UriNavigatorRef.Destination.AvatarPicker
                }
                // navigate
                viewModel.setImportantPictureBsRequired(false)
                runOnMainThread { coordinator.navigate(requireActivity(), result) }
            })

        // Same handling as the BS listener above, but for the parent popin and its own required
        // flag.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "important_picture_pa",
            this
        ) { _, bundle ->
            val result = if(!bundle.getBoolean(
                    "is_avatar_selected",
                    false
                )
            ) {
                UriNavigatorRef.Destination.Skip
            } else {
                UriNavigatorRef.Destination.AvatarPicker
            }
            // navigate
            viewModel.setImportantPicturePaRequired(false)
            runOnMainThread { coordinator.navigate(requireActivity(), result) }
        }

        setVisibility(listOf(R.id.hidden_section_start, R.id.hidden_section_end))
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // cguAccepted drives the CGU checkbox through onAddressToggled.
        viewModel.userType.observe(viewLifecycleOwner) {
            onProfileStateChanged(it)
        }
        viewModel.cguAccepted.observe(viewLifecycleOwner) {
            onAddressToggled(it)
        }
        viewModel.emailAccepted.observe(viewLifecycleOwner) {
            onEmailAcceptedToggled(it)
        }
        // When detached, this returns early, which skips all holder wiring and leaves the continue
        // button without a listener.
        val activity = activity ?: return
        // field holders
        avatarViewHolder.setup(config, activity, DataManager.getAvatarSettings())
        avatarViewHolder.bind(activity, config, activityViewModel)
        nameViewHolder.setOnInfoClick {
            coordinator.openInfo(requireActivity())
        }
        emailViewHolder.initialize()

        addressViewHolder.initialize(activity)
        // If the address holder exposes no clickable view, no click listener is attached.
        addressViewHolder.clickableView
            ?.setOnClickListener { onAddressClick(activity, it) }

        cguViewHolder.bind(this)
        emailAcceptedViewHolder.refresh()

        // click
        continueTextView.setOnClickListener { onSaveClick(it) }

        // initialize value
        val isStudentSitter = viewModel.userStatus?.let { isStudent(it) } ?: false
        // isStudentSitter is false whenever userStatus is null. Missing user names are passed as
        // null.
        nameViewHolder.initialize(
            isStudentSitter,
            viewModel.user?.getFirstName(),
            viewModel.user?.getLastName()
        )

        // The birthday is null when there is no user or no stored birthday; otherwise it is
        // converted with toDate.
        birthdayViewHolder.initialize(
            isStudentSitter,
            viewModel.user?.getBirthday()?.let { toDate(it) }
        )


    }

    /**
     * A null type is ignored. A sitter shows the BS card, hides the PA card and sets up the
     * birthday info action; a parent gets the reverse. Every field then receives the type, which
     * also forces the lazy address data to be computed.
     */
    private fun onProfileStateChanged(userType: UserType?) {
        if (userType == null) {
            return
        }

        if (isSitter(userType)) {
            detailCardBS?.visibility = View.VISIBLE
            detailCardPA?.visibility = View.GONE

            birthdayViewHolder.setup(activity, true) {
                coordinator.openInfo(requireActivity())
            }

        } else if (isParent(userType)) {
            detailCardBS?.visibility = View.GONE
            detailCardPA?.visibility = View.VISIBLE
        }

        avatarViewHolder.avatar.updateUserType(userType)
        nameViewHolder.name.updateUserType(userType)
        emailViewHolder.email.updateUserType(userType)
        addressViewHolder.address.updateUserType(userType)
        birthdayViewHolder.birthday.updateUserType(userType)
        cguViewHolder.cgu.updateUserType(userType)
    }

    /**
     * update the CGU field according to ViewModel's toggle value
     */
    private fun onAddressToggled(isAddressToggled: Boolean?) {
        if (isAddressToggled == null) {
            return
        }
        // Writes and rebinds only when the value differs, so repeated equal emissions do not
        // rebind the holder.
        if (cguViewHolder.cgu.isChecked != isAddressToggled) {
            cguViewHolder.cgu.isChecked = isAddressToggled
            cguViewHolder.bind(this)
        }
    }

    /**
     * update UI according to ViewModel's email accepted toggle value
     */
    private fun onEmailAcceptedToggled(isEmailAcceptedToggled: Boolean?) {
        if (isEmailAcceptedToggled == null) {
            return
        }
        // Same guard as the CGU toggle: the holder is refreshed only on an actual change.
        if (emailAcceptedViewHolder.emailAccepted.isChecked != isEmailAcceptedToggled) {
            emailAcceptedViewHolder.emailAccepted.isChecked = isEmailAcceptedToggled
            emailAcceptedViewHolder.refresh()
        }
    }

    private fun onAddressClick(
        activity: FragmentActivity,
        view: View
    ) {

        // Opens the picker with the country id and city currently held by the address data, then
        // hides the keyboard.
        coordinator.openAddressPicker(
            activity = activity,
            countryId = addressViewHolder.address.countryId,
            city = addressViewHolder.address.city
        )
        hideKeyboard(activity)

    }

    /**
     * Checks every field, scrolls to the first invalid one,
     * and saves the profile when no field is invalid.
     */
    private fun onSaveClick(view: View) {
        // Every check runs, because the infix `or` on Boolean does not short-circuit. isClose
        // turns true at the first invalid field, and that is the only one scrolled to. For
        // example, with a valid avatar, an invalid first name and an invalid email, the first-name
        // check scrolls and sets isClose, and the email check then gets disableScroll = true.
        analytics.track(Events.ContinueClick)
        // var
        var isClose = false
        // check all field
        isClose = checkField(
            condition = !avatarViewHolder.isValid(config),
            view = avatarViewHolder.fieldView,
            disableScroll = false
        ) or isClose
        isClose = checkField(
            condition = !nameViewHolder.isFirstNameValid,
            view = nameViewHolder.firstNameView,
            disableScroll = isClose
        ) or isClose
        isClose = checkField(
            condition = !nameViewHolder.isLastNameValid,
            view = nameViewHolder.lastNameView,
            disableScroll = isClose
        ) or isClose
        isClose = checkField(
            condition = !emailViewHolder.isValid,
            view = emailViewHolder.fieldView,
            disableScroll = isClose
        ) or isClose

        // Sitters also need a valid address and birthday, and parents need CGU. Other returns
        // without saving, even if every checked field is valid.
        val profileState = ProfileKind.from(viewModel.userType.value)
        if (profileState == ProfileKind.Sitter) {

            isClose = checkField (
                condition = !addressViewHolder.isValid,
                view = addressViewHolder.fieldView,
                disableScroll = isClose
            ) or isClose
            isClose = checkField(
                condition = !birthdayViewHolder.isValid,
                view = birthdayViewHolder.fieldView,
                disableScroll = isClose
            ) or isClose
        } else if (profileState == ProfileKind.Parent) {

            isClose = checkField(
                condition = !cguViewHolder.isValid(scrollView),
                view = cguViewHolder.fieldView,
                disableScroll = isClose
            ) or isClose
        } else if (profileState == ProfileKind.Other) {
            return
        }

        // Saving happens only when no checked field was invalid; the success event is tracked
        // before saveProfile is called.
        if (isClose.not()) {
            analytics.track(Events.ContinueSuccess)
            viewModel.saveProfile()
        } else {
            return
        }
    }

    /**
     * @return [condition]; scrolls to [view] first unless [disableScroll] is set
     */
    private fun checkField(
        condition: Boolean,
        view: View?,
        disableScroll: Boolean
    ): Boolean {
        // Scrolling is attempted only when not disabled and a scroll view exists. The condition is
        // returned unchanged in both branches.
        if (disableScroll == false) {
            scrollView?.let { scrollToField(it, condition, view) }
            return condition
        } else {
            return condition
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments; all state comes from the injected dependencies
         * and the shared view model.
         */
        fun newInstance(): ProfileBasicFragment = ProfileBasicFragment()
    }
}
