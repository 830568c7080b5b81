/*
 * Screen where a user with the Babysitter role sends or updates an application for one sybebex.
 * onCreate reads the launch bundle built by newIntent, checks the role, selects the id on
 * ApplicationViewModel and wires the LiveData observers. The first non-null applicationData value
 * goes to bindState, which sets card visibility, the button label and a prefilled description.
 * Description and ride-back values pass both ways between the widgets and the view model. A save
 * tap runs submitApplication, and loadingState then drives the button states until success sets
 * RESULT_OK and leaves the screen.
 */
package com.braredor.ui.apply

import app.account.SybebexType
import app.account.RoleType
import app.account.getCoverCategory
import analytics.AnalyticsScreen
import analytics.SybebexScreen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.base.Snackbars
import com.braredor.feature.details.sybebex.item.description.DetailsBelviNexDescriptionViewHolder
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.ApplicationViewModel
import com.braredor.ui.CurrencyFormatter
import com.braredor.ui.child.ChildView as ChildListComponent
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.util.getApplicationId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.popBackWhenResumed
import com.braredor.ui.util.putApplicationId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.setHintOnFocusChange
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.attachErrorObserver
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toArrayList
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import app.sybebex.details2.ResourceDetailsBuilder
import app.fetch.DataResource
import app.di20.DetailsComponentHolder as ComponentHolder
import model.Babysitting
import navigation.NavigationCoordinator
import resources.DrawableRes
import resources.StringIds
import transition.TransitionHelper
import views.LayoutIds
import views.ViewIds
import java.util.zip.DataFormatException
import javax.inject.Inject

class ApplyActivity : AnalyticsActivity() {

    /**
     * Must be injected before viewModel is first read, which is why onCreate injects before
     * anything else.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access and then reused, so onCreate, bindState and onRestoreInstanceState
     * all work on the same view model instance.
     */
    private val viewModel: ApplicationViewModel by lazy {
        val viewModelProvider = ViewModelProviders.of(this, mViewModelFactory)

        viewModelProvider[ApplicationViewModel::class.java]
    }

    @Inject
    lateinit var coordinator: NavigationCoordinator

    @Inject
    lateinit var requestConfig: RemoteUrls

    private val screen: AnalyticsScreen = SybebexScreen.DetailsApply

    override val analyticsScreen: AnalyticsScreen get() = screen

    /**
     * Each view below is looked up on first access rather than at construction, so none of them
     * may be read before setContentView in onCreate.
     */
    private val rootLayout by createResettableLazy(getResettables()) {
        findViewById<CoordinatorLayout>(ViewIds.rootLayout)
    }
    private val titleSybebexTextView by createResettableLazy(getResettables()) {
        findViewById<TextView>(ViewIds.titleSybebexTextView)
    }
    private val descriptionProgress by createResettableLazy(getResettables()) {
        findViewById<ProgressBar>(ViewIds.descriptionProgress)
    }
    private val childrenProgress by createResettableLazy(getResettables()) {
        findViewById<ProgressBar>(ViewIds.childrenProgress)
    }

    private val toolbarComponent: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    /**
     * The !! makes a layout without this card fail on first access instead of yielding null.
     */
    private val descriptionCard by createResettableLazy(getResettables()) {
        findViewById<CardView>(ViewIds.descriptionCard)!!
    }
    /**
     * Wraps descriptionCard, so reading this also triggers the card lookup above.
     */
    private val descriptionViewHolder by createResettableLazy(getResettables()) {
        DetailsBelviNexDescriptionViewHolder.ViewHolder(descriptionCard)
    }
    /**
     * Needs rootLayout to be present, or the !! throws when the child list is first bound.
     */
    private val infoChildComponent: ChildListComponent by createResettableLazy(getResettables()) {
        ChildListComponent.ChildViewImpl(rootLayout!!)
    }
    private val descriptionEditText by createResettableLazy(getResettables()) {
        findViewById<EditText>(ViewIds.descriptionEditText)
    }
    private val needRideBackSwitch by createResettableLazy(getResettables()) {
        findViewById<SwitchCompat>(ViewIds.needRideBackSwitch)!!
    }
    private val declarationDesiredSwitch by createResettableLazy(getResettables()) {
        findViewById<SwitchCompat>(ViewIds.declarationDesiredSwitch)!!
    }
    private val declarationDesiredCard by createResettableLazy(getResettables()) {
        findViewById<CardView>(
            ViewIds.declarationDesiredCard
        )!!
    }
    private val saveImage by createResettableLazy(getResettables()) {
        findViewById<ImageView>(ViewIds.saveImage)
    }
    private val saveTextView by createResettableLazy(getResettables()) {
        findViewById<TextView>(ViewIds.saveTextView)
    }
    private val saveProgressBar by createResettableLazy(getResettables()) {
        findViewById<ProgressBar>(ViewIds.saveProgressBar)
    }
    private val saveLayout by createResettableLazy(getResettables()) {
        findViewById<FrameLayout>(ViewIds.saveLayout)
    }

    /**
     * The enabled check makes this run once: submitApplication calls it, and a LOADING status
     * calls it again through handleStatus, but the second call finds saveLayout disabled and does
     * nothing.
     */
    private fun setLoadingState() {
        saveLayout?.takeIf { it.isEnabled }?.let { view ->
            view.isEnabled = false
            saveTextView?.isVisible = false
            saveProgressBar?.isVisible = true
            saveImage?.isVisible = false

            needRideBackSwitch.isEnabled = false
            declarationDesiredSwitch.isEnabled = false
            descriptionEditText?.isEnabled = false
        }
    }

    /**
     * Runs on each save tap; it refuses to send when no sybebex data has arrived yet.
     */
    private fun submitApplication() {
        val detailsSybebex = viewModel.applicationData.value
        if (detailsSybebex == null) {
            Snackbars.showError(rootLayout, getString(StringIds.errorNoData))
            return
        }

        val bsgType = detailsSybebex.getCoverCategory()
        when (bsgType) {
            // For these types, sending is blocked while the sybebex asks for a declaration and
            // the switch is off. Other types and a null category skip the check.
            SybebexType.Recurrent, SybebexType.Tutoring -> {
                // A null declarationDesired counts as not desired, so only an explicit true with
                // the switch off blocks sending.
                val isDesired = detailsSybebex.declarationDesired == true
                val isChecked = declarationDesiredSwitch.isChecked
                if (isDesired && !isChecked) {
                    Snackbars.showWarning(rootLayout, getString(StringIds.declarationRequired))
                    return
                }
            }
            SybebexType.Punctual, SybebexType.Holiday, null -> {
                //NO-OP
            }
        }

        // The request starts first, then the form is locked; hiding saveTextView also removes the
        // view that carries the click listener, so a second tap cannot submit again.
        viewModel.submitRequest()
        setLoadingState()
    }

    /**
     * Hands the sybebex id back to the caller under the same "bundle" extra key that newIntent
     * uses for input.
     */
    private fun returnResult() {
        val args = Bundle().apply {
            putInt("extra_sybebex_accept_id", viewModel.bsgId)
        }
        val intent = Intent().putExtra("bundle", args)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Called once from onCreate after setContentView, because it touches views directly.
     */
    private fun observeViewModel() {
        viewModel.applicationData.observe(this) {
            bindState(it)
        }
        viewModel.loadingState.observe(this) {
            onSaveResult(it)
        }
        attachErrorObserver(this, viewModel.errors, this, rootLayout)

        // DATA DRIVEN
        declarationDesiredSwitch.isChecked = false
        // The listener is attached only after the switch is reset to false, so that reset never
        // opens the declaration screen.
        declarationDesiredSwitch.setOnCheckedChangeListener { button, isChecked ->
            onDeclarationDesiredChecked(button, isChecked)
        }

        // Each edit is pushed to the view model; the observer below writes back only when the text
        // differs, which keeps the two from feeding each other endlessly.
        descriptionEditText?.addAfterTextChanged {
            viewModel.setDescription(it?.toString())
        }
        viewModel.description.observe(this) {
            updateDescription(it)
        }
        viewModel.noRideBack.observe(this) {
            updateNeedRideBack(it)
        }
    }

    /**
     * Acts on the first non-null value only, then drops its observers, so later updates to
     * applicationData do not rebind the screen.
     */
    private fun bindState(detailsSybebex: Babysitting?) {
        detailsSybebex ?: return
        viewModel.applicationData.removeObservers(this)

        // The ride-back switch starts reporting changes only after data has arrived.
        needRideBackSwitch.setOnCheckedChangeListener { _, needRideBack ->
            onNeedRideBackChanged(needRideBack)
        }

        // A null category leaves the card as set from the launch flag in onCreate.
        when (detailsSybebex.getCoverCategory()) {
            SybebexType.Punctual, SybebexType.Holiday -> {
                declarationDesiredCard.isVisible = false
            }
            SybebexType.Recurrent, SybebexType.Tutoring -> {
                declarationDesiredCard.isVisible = detailsSybebex.declarationDesired == true
            }
            null -> {
                //NO-OP
            }
        }

        saveTextView?.setOnClickListener { view ->
            onSaveClicked(view)
        }

        rootLayout?.let { TransitionHelper.beginTransition(it) }
        val description = detailsSybebex.desc
        val expandDescriptionItem =
            ResourceDetailsBuilder(this, CurrencyFormatter()).createDescriptionItem(
                detailsSybebex
            )

        // The card is shown only when the builder produces an item; otherwise it is hidden even if
        // the launch flag asked for it.
        if (expandDescriptionItem != null) {
            descriptionCard.isVisible = true
            descriptionViewHolder.bind(expandDescriptionItem)
        } else {
            descriptionCard.isVisible = false
        }

        val children = detailsSybebex.children?.data
        val hasChildren = !children.isNullOrEmpty()
        descriptionProgress?.isVisible = false
        childrenProgress?.isVisible = false

        // The title hides only when the description is blank and there are no children; a null
        // description gives null == true, which is false, so the title stays visible.
        titleSybebexTextView?.isGone = description?.isBlank() == true && !hasChildren

        val joinedIntent = detailsSybebex.joinedApplicationIntent
        // An application id of 0, including a missing joined intent, marks a new application; any
        // other value switches the button to the update label.
        val applicationId = joinedIntent?.applicationId ?: 0
        val haveDescription = !viewModel.description.value.isNullOrBlank()
        val bsgType = detailsSybebex.getCoverCategory()

        if (applicationId != 0) {
            saveTextView?.setText(StringIds.updateApplication)
        } else {
            saveTextView?.setText(StringIds.sendApplication)
        }

        // A description already held by the view model, for example one the user typed, is never
        // overwritten by the prefill.
        if (!haveDescription) {
            // New applications take the last saved text from preferences; existing ones take the
            // description of the joined application.
            val descriptionOfTheSameBsgType = if (applicationId == 0) {
                // Last saved description
                val preferences = getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
                // Looks up the current type first, then the fixed order. A null bsgType is dropped
                // by mapNotNull, and the first non-blank value wins. For example, a Holiday
                // sybebex with no saved Holiday text falls back to Punctual, then Recurrent.
                // The result is null when every entry is blank.
                val keys = listOf(
                    bsgType,
                    SybebexType.Punctual,
                    SybebexType.Recurrent,
                    SybebexType.Holiday,
                    SybebexType.Tutoring
                )
                preferences.let { pref ->
                    keys.mapNotNull {
                        it?.toCode()
                    }.mapNotNull {
                        // A missing key returns the default empty string, which firstOrNull then
                        // skips as blank.
                        pref.getString("saved_application_description" + it, "")
                    }.firstOrNull { it.isNotBlank() }
                }
            } else {
                joinedIntent?.application?.desc
            }
            // May pass null when nothing was found; updateDescription ignores null, so the field
            // is left as it is.
            viewModel.setDescription(descriptionOfTheSameBsgType)
        }
    }

    private fun onDeclarationDesiredChecked(button: CompoundButton, isChecked: Boolean) {
        // Only turning the switch on opens the declaration screen; turning it off does nothing
        // more.
        if (isChecked) {
            coordinator.openDeclaration(this)
        }
    }

    private fun onNeedRideBackChanged(needRideBack: Boolean) {
        viewModel.setNoRideBack(needRideBack)
    }

    private fun onSaveClicked(view: View) {
        submitApplication()
    }

    /**
     * The buttons are updated first; the screen then leaves only on SUCCESS or JOB_SCHEDULER,
     * while ERROR returns the form to idle through handleStatus.
     */
    private fun onSaveResult(result: DataResource?) {
        result ?: return
        handleStatus(result.status)
        when (result.status) {
            // An application handed to the job scheduler counts as sent.
            DataResource.Status.JOB_SCHEDULER,
            DataResource.Status.SUCCESS -> {
                returnResult()
                // Leaving is deferred until the activity is resumed, so a result arriving while it
                // is in the background does not close it at once.
                popBackWhenResumed(this)
            }
            DataResource.Status.ERROR -> {
                //NO-OP
            }
            DataResource.Status.LOADING -> {
                //NO-OP
            }
        }
    }

    /**
     * Skips null and identical text, so a value echoed back from the field's own listener does not
     * reset the text.
     */
    private fun updateDescription(description: String?) {
        description ?: return
        if (description != descriptionEditText?.text.toString()) {
            descriptionEditText?.setText(description)
        }
    }

    /**
     * Only changes the switch when the value differs, which avoids rerunning its listener with the
     * same value.
     */
    private fun updateNeedRideBack(needRideBack: Boolean?) {
        needRideBack ?: return
        if (needRideBack != needRideBackSwitch.isChecked) {
            needRideBackSwitch.isChecked = needRideBack
        }
    }

    /**
     * Acts only when the form is locked, undoing setLoadingState; the success image stays hidden.
     */
    private fun showIdleState() {
        saveLayout?.takeIf { !it.isEnabled }?.let { view ->
            view.isEnabled = true
            saveTextView?.isVisible = true
            saveProgressBar?.isVisible = false
            saveImage?.isVisible = false

            needRideBackSwitch.isEnabled = true
            declarationDesiredSwitch.isEnabled = true
            descriptionEditText?.isEnabled = true
        }
    }

    /**
     * Unlike the other two states, this has no enabled guard and always applies, locking the form
     * and showing the image instead of the progress bar.
     */
    private fun showSuccessState() {
        saveLayout?.let {
            it.isEnabled = false
            saveTextView?.isVisible = false
            saveProgressBar?.isVisible = false
            saveImage?.isVisible = true

            needRideBackSwitch.isEnabled = false
            declarationDesiredSwitch.isEnabled = false
            descriptionEditText?.isEnabled = false
        }
    }

    /**
     * A null status is ignored, and LOADING leads back to setLoadingState, whose guard stops a
     * repeat.
     */
    private fun handleStatus(status: DataResource.Status?) {
        if (status == null) return
        when (status) {
            DataResource.Status.JOB_SCHEDULER,
            DataResource.Status.SUCCESS -> showSuccessState()
            DataResource.Status.LOADING -> setLoadingState()
            DataResource.Status.ERROR -> showIdleState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory and other fields are set before the
        // base class or any later step reads them.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        val bundleExtra = intent?.getBundleExtra("bundle")

        val bsgId: Int?
        val applicationId: Int?
        val declarationDesiredLayout: Boolean
        val descriptionLayout: Boolean
        val childrenLayout: Boolean

        if (bundleExtra != null) {

            bsgId = bundleExtra.getSybebexId()
            applicationId = bundleExtra.getApplicationId()
            // A missing key and a stored false both give false; only an explicit true shows the
            // section.
            declarationDesiredLayout = bundleExtra.containsKey(
                "apply_declaration_desired_layout"
            ) && bundleExtra.getBoolean("apply_declaration_desired_layout")
            descriptionLayout = bundleExtra.containsKey("apply_description_layout") && bundleExtra.getBoolean(
                "apply_description_layout"
            )
            childrenLayout = bundleExtra.containsKey("apply_children_layout") && bundleExtra.getBoolean(
                "apply_children_layout"
            )

            // The key is present whenever newIntent built the bundle, even with a null list, so
            // setWeekDays can receive null.
            if (bundleExtra.containsKey("apply_week_day_ids")) {
                val weekDayIds = bundleExtra.getIntegerArrayList("apply_week_day_ids")
                viewModel.setWeekDays(weekDayIds)
            }
        } else {
            bsgId = null
            applicationId = null
            declarationDesiredLayout = false
            descriptionLayout = false
            childrenLayout = false
        }

        val currentRole = UserSessionManager.getFeatureState()
        // Any role other than Babysitter finishes the screen with a role-specific toast before the
        // layout is set.
        if (RoleType.Babysitter != currentRole) {
            val errorMessageId = when (currentRole) {
                RoleType.Babysitter -> StringIds.roleErrorBabysitter
                RoleType.Parent -> StringIds.roleErrorParent
                RoleType.Unknown -> StringIds.roleErrorUnknown
            }
            logInvalidRole()
            showToastAndFinish(this, errorMessageId)
            return
        }

        // Reached with a null id when there was no bundle or the bundle held no id; either case
        // throws.
        bsgId ?: throw DataFormatException(invalidDataMessage())
        viewModel.selectBsgId(bsgId, applicationId)

        setContentView(LayoutIds.activityApply)

        // Initial visibility comes from the launch flags, before any data arrives; bindState later
        // adjusts the title and both cards from the loaded data.
        descriptionCard.isVisible = descriptionLayout
        titleSybebexTextView?.isGone = !childrenLayout && !descriptionLayout
        declarationDesiredCard.isVisible = declarationDesiredLayout

        // The autofill setting exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            descriptionEditText?.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        descriptionEditText?.setHintOnFocusChange(StringIds.descriptionHint)

        toolbarComponent.setupToolbar(this, StringIds.applyTitle, DrawableRes.toolbarIcon)

        observeViewModel()

        // Bound after the observers, with the launch flag controlling whether the children section
        // is used.
        infoChildComponent.bindChildren(
            this,
            childrenLayout,
            viewModel.childList,
            this,
            requestConfig
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button behaves like the system back action.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // A missing sybebex id falls back to 0 here, not to the exception thrown in onCreate.
        viewModel.selectBsgId(
            savedInstanceState.getSybebexId() ?: 0,
            savedInstanceState.getApplicationId()
        )

        // DATA DRIVEN
        viewModel.setDescription(savedInstanceState.getString("apply_description"))
        // Without a saved value this restores false, because onSaveInstanceState writes the key
        // only when noRideBack is non-null.
        viewModel.setNoRideBack(savedInstanceState.getBoolean("apply_need_ride_back"))
        declarationDesiredSwitch.isChecked =
            savedInstanceState.getBoolean("apply_declaration_desired", false)
        viewModel.setWeekDays(savedInstanceState.getIntegerArrayList("apply_week_day_ids"))
    }

    /**
     * The application id is not written here, so a restore reads it from a bundle that only this
     * method fills.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSybebexId(viewModel.bsgId)

        // DATA DRIVEN
        outState.putString("apply_description", viewModel.description.value)
        // Written only when non-null, so a null value is restored as false.
        viewModel.noRideBack.value?.let { noRideBack ->
            outState.putBoolean("apply_need_ride_back", noRideBack)
        }
        outState.putBoolean("apply_declaration_desired", declarationDesiredSwitch.isChecked)
        // Written only when the view model has week days; otherwise the restore passes null to
        // setWeekDays.
        viewModel.weekDays?.let { weekDayIds ->
            outState.putIntegerArrayList("apply_week_day_ids", weekDayIds)
        }
    }

    companion object {

        /**
         * Builds the launch intent whose "bundle" extra onCreate reads; the key strings here must
         * match the ones read there.
         */
        fun newIntent(
            context: Context,
            sybebexId: Int,
            applicationId: Int?,
            weekDayIds: List<Int>?,
            declarationDesiredLayout: Boolean,
            childrenLayout: Boolean,
            descriptionLayout: Boolean
        ): Intent {
            val intent = Intent(context, ApplyActivity::class.java)
            val args = Bundle().apply {
                putSybebexId(sybebexId)
                putApplicationId(applicationId)
                // A null weekDayIds still stores the key with a null value, which onCreate then
                // passes on to setWeekDays.
                putIntegerArrayList("apply_week_day_ids", weekDayIds?.toArrayList())
                putBoolean("apply_declaration_desired_layout", declarationDesiredLayout)
                putBoolean("apply_children_layout", childrenLayout)
                putBoolean("apply_description_layout", descriptionLayout)
            }

            intent.putExtra("bundle", args)
            return intent
        }
    }
}
