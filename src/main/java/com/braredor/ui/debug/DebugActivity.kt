/*
 * Debug screen whose checkboxes and text views read and write developer flags held in preference
 * and settings objects, and which can switch the session to a numeric account id. onCreate sets
 * the layout, runs injection, then restores each checkbox from its store before attaching the
 * listener that writes changes back. A typed id goes through connectToId, which binds the view
 * model observers and starts the request. ConnectedObserver then clears stored preferences and the
 * social session and asks for a user refresh, and ConnectIdObserver compares the returned account
 * with the requested id, restarting through the coordinator on a match.
 */
package com.braredor.ui.debug

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.BSApplication
import com.braredor.di.inject
import com.braredor.R
import com.braredor.manager.SocialNetworkManager
import com.braredor.manager.UserManager
import com.braredor.manager.feature.navigation.Coordinator
import com.braredor.manager.feature.payment.PaymentDialogSettings
import com.braredor.ui.BaseActivity
import com.braredor.ui.DebugPreferences
import com.braredor.ui.review.ReviewUtils
import com.braredor.ui.subscription.LarmichetteSettings
import com.braredor.ui.trust.BadgeSettings
import com.braredor.ui.util.ActivityUtils
import com.braredor.ui.util.DelayUtils
import com.braredor.util.ColorUtils
import com.braredor.util.ObserverBinder
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.DateUtils
import com.braredor.util.date.DatePickerFactory
import com.braredor.util.delegate.ViewDelegates
import app.base.Snackbars as ToastHelper
import com.braredor.core.model.CommunityModel
import com.braredor.core.model.status.CommunityStatus
import com.braredor.core.util.CommunityUtils
import com.braredor.core.viewmodel.DebugViewModel
import java.util.Calendar
import javax.inject.Inject

class DebugActivity : BaseActivity() {

    /**
     * The lateinit fields are filled by the injector in onCreate, which runs only when the
     * application is a BSApplication; reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mSocialNetwork: SocialNetworkManager

    @Inject
    lateinit var coordinator: Coordinator

    /**
     * Lazy, so the factory is read on first use, which happens in connectToId after injection;
     * touching viewModel before injection would fail on the unset factory.
     */
    private val viewModel: DebugViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(DebugViewModel::class.java)
    }

    /**
     * Views come from findViewById lookups against activity_debug, so these properties are only
     * usable once onCreate has set that layout.
     */
    private val rootLayout: CoordinatorLayout by ViewDelegates.bind(viewOwner()) { findViewById(R.id.layout_root) }

    private val shareTokensTextView: TextView by ViewDelegates.bind(viewOwner()) { findViewById(R.id.text_share_data) }
    private val adminTextView: TextView by ViewDelegates.bind(viewOwner()) { findViewById(R.id.text_admin_value) }
    private val adminCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.checkbox_admin) }

    private val connectIdEditText: EditText by ViewDelegates.bind(viewOwner()) { findViewById(R.id.edit_connect_with_id) }
    private val connectWithIdButton: Button by ViewDelegates.bind(viewOwner()) { findViewById(R.id.text_login) }

    private val jumpFutureCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.check_jump_to_future) }
    private val jumpFutureTextView: TextView by ViewDelegates.bind(viewOwner()) { findViewById(R.id.text_jump_to_future) }
    private val addUnbridedAddressTextView: TextView by ViewDelegates.bind(viewOwner()) { findViewById(R.id.text_add_unbrided) }

    private val badgeCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.check_visible_update) }
    private val reviewCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.check_visible_app_review) }
    private val larmichetteCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.check_visible_larmichette) }
    private val paymentDialogCheckbox: CheckBox by ViewDelegates.bind(viewOwner()) { findViewById(R.id.check_bypass_payment_dialog) }

    /**
     * Guards connectToId so the connected and user observers are added once per activity instance,
     * however often the button is clicked.
     */
    private var connectObserversBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_debug)

        (application as? BSApplication)?.activityInjector()?.inject(this)

        findViewById<TextView>(R.id.text_toolbar_title).setText(R.string.debug_request)

        // The stored state is applied before the listener is attached, so restoring the checkbox
        // does not write the same value back.
        jumpFutureCheckbox.isChecked = DebugPreferences.isJumpFutureEnabled()
        jumpFutureCheckbox.setOnCheckedChangeListener(JumpFutureListener)
        jumpFutureTextView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // The picker opens on the saved jump date when one exists, otherwise on the
                // current date.
                val cal = Calendar.getInstance()
                val savedDate = DebugPreferences.getJumpDate()
                if (savedDate != null) {
                    cal.time = savedDate
                }

                val dateSetListener = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        // A fresh calendar shadows the outer one; set(year, month, dayOfMonth)
                        // replaces only the date fields and uses the zero-based month DatePicker
                        // delivers, so picking 5 March arrives as month 2.
                        val cal = CalendarUtils.newCalendar()
                        cal.set(year, month, dayOfMonth)

                        DebugPreferences.setJumpDate(cal.time)

                        updateJumpDateText()

                        // Refreshes the activity after the preference and label are updated so the
                        // new date takes effect.
                        ActivityUtils.refresh(this@DebugActivity)
                    }
                }

                val dialog: DatePickerDialog = DatePickerFactory.create(this@DebugActivity, dateSetListener, calendar = cal)

                val datePicker = dialog.datePicker
                // The minimum is one second before the current instant, so earlier days cannot be
                // picked while today stays selectable.
                datePicker.minDate = CalendarUtils.newCalendar().timeInMillis - 1000

                dialog.show()
            }
        })

        addUnbridedAddressTextView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                coordinator.open(this@DebugActivity)
            }
        })

        updateJumpDateText()

        badgeCheckbox.isChecked = BadgeSettings.isEnabled()
        badgeCheckbox.setOnCheckedChangeListener(BadgeListener)

        reviewCheckbox.isChecked = ReviewUtils.isReviewVisible()
        reviewCheckbox.setOnCheckedChangeListener(ReviewListener)

        larmichetteCheckbox.isChecked = LarmichetteSettings.isEnabled()
        larmichetteCheckbox.setOnCheckedChangeListener(LarmichetteListener)

        paymentDialogCheckbox.isChecked = PaymentDialogSettings.store.isEnabled
        paymentDialogCheckbox.setOnCheckedChangeListener(PaymentDialogListener)

        // Three-state result: null when there is no current user, otherwise the isAdmin answer,
        // which drives the maybe, yes and no branches below.
        val isAminUser = UserManager.SessionHolder.currentUser()?.let { CommunityUtils.isAdmin(it) }

        when {
            isAminUser == null -> {
                adminCheckbox.isChecked = false
                adminTextView.setTextColor(ColorUtils.getMaybeColor(this))
                adminTextView.text = getString(R.string.maybe)
            }
            isAminUser == true -> {
                adminCheckbox.isChecked = true
                adminTextView.setTextColor(ColorUtils.getYesColor(this))
                adminTextView.text = getString(R.string.yes)
            }
            else -> {
                adminCheckbox.isChecked = false
                adminTextView.setTextColor(ColorUtils.getNoColor(this))
                adminTextView.text = getString(R.string.no)
            }
        }

        connectWithIdButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Surrounding spaces are trimmed so " 42 " reaches connectToId as "42".
                val connectId = connectIdEditText.text.toString().trim()

                connectToId(connectId)
            }
        })

        // Copies a plain-text clip with the current user's facebookId and userId; with no user
        // both values print as the text null.
        shareTokensTextView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("BBS", "Facebook : ${UserManager.SessionHolder.currentUser()?.facebookId} || Firebase : ${UserManager.SessionHolder.currentUser()?.userId}"))
            }
        })
    }

    private fun updateJumpDateText() {
        // Falls back to "Not defined" when no jump date is stored; otherwise the date is formatted
        // through DateUtils.
        val currentJumpDate = DebugPreferences.getJumpDate()?.let { DateUtils.formatDate(it) } ?: "Not defined"
        jumpFutureTextView.text = getString(R.string.force_jump_to_futur, currentJumpDate)
    }

    /**
     * The listeners hold no state, so one shared object per flag serves the checkbox and forwards
     * each change straight to its store.
     */
    private object JumpFutureListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            DebugPreferences.setJumpFutureEnabled(isChecked)
        }
    }

    private object BadgeListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            BadgeSettings.setEnabled(isChecked)
        }
    }

    private object ReviewListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            ReviewUtils.setReviewVisible(isChecked)
        }
    }

    private object LarmichetteListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            LarmichetteSettings.setEnabled(isChecked)
        }
    }

    private object PaymentDialogListener: CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            PaymentDialogSettings.store.setEnabled(isChecked)
        }
    }

    /**
     * Holds the requested id and the activity; a null account is ignored, a matching userId shows
     * success and restarts through the coordinator after the 2000L delay, and any other id reports
     * the account still in use.
     */
    private class ConnectIdObserver(private val id: Int, private val activity: DebugActivity): Observer<CommunityModel?> {
        override fun onChanged(meAccount: CommunityModel?) {
            meAccount?.let { myAccount ->
                when {
                    myAccount.userId == id -> {
                        ToastHelper.showSuccess(activity.rootLayout, "[${myAccount.userId}] You are : ${CommunityStatus.describe(myAccount)}")
                        DelayUtils.runDelayed(2000L) { activity.coordinator.restart(activity) }
                    }
                    else -> ToastHelper.showInfo(activity.rootLayout, "[${myAccount.userId}] You are still : ${CommunityStatus.describe(myAccount)}")
                }
            }
        }
    }

    /**
     * Inner so it can reach the activity's preferences, social manager, root layout and view
     * model; it reacts only to a non-null account.
     */
    private inner class ConnectedObserver: Observer<CommunityModel?> {
        override fun onChanged(meAccount: CommunityModel?) {
            when {
                meAccount != null -> {
                    // Clear cached preferences and the social session once connected
                    val preferences = getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process already see the cleared file.
                    val editor = preferences.edit()
                    editor.clear()
                    editor.apply()

                    // A second preference file is cleared the same way, so both stores start empty
                    // for the new account.
                    val localPreferences = getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                    val localEditor = localPreferences.edit()
                    localEditor.clear()
                    localEditor.apply()

                    mSocialNetwork.clearSession()

                    ToastHelper.showSuccess(rootLayout, "[CONNECTED]")

                    // The user refresh runs after a 1000L delay, following the clears and the
                    // session reset above.
                    DelayUtils.runDelayed(1000L) {
                        viewModel.refreshUser()
                    }
                }
            }
        }
    }

    private fun connectToId(value: String) {
        // toIntOrNull returns null for non-numeric input such as "12a" or values beyond Int range
        // such as "3000000000", in which case nothing happens and no message is shown.
        value.toIntOrNull()?.let { id ->
            currentFocus?.let { view ->
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard from whichever view holds focus, if any.
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

            // Observers are attached before the request starts so its results are delivered, and
            // they are bound to this activity's lifecycle. The id observer is replaced on each
            // click; the others are attached once.
            if (!connectObserversBound) {
                connectObserversBound = true
                viewModel.connectedLiveData().observe(this, ConnectedObserver())
                ObserverBinder.bind(this, viewModel.userLiveData(), this, rootLayout)
            }
            // removeObservers(this) drops every observer this activity added to that LiveData, so
            // only the observer for the newest id reacts to the result.
            viewModel.connectIdLiveData().removeObservers(this)
            viewModel.connectIdLiveData().observe(this, ConnectIdObserver(id, this))

            // The request is sent last, after the observers above are in place.
            viewModel.connectToId(id)
        }
    }
}
