/*
 * Runs the one-off payment flow for a sybebex. The companion builds intents whose "bundle" extra
 * holds the id and, optionally, the type and promo. onCreate copies these into the
 * PaymentViewModel, lets a PaymentSettle deep link override the id and payment details, and turns
 * away users whose availability is not accepted. It then shows the punctual or holiday fragment,
 * hands recurrent sybebexes to PaymentRecurrentActivity, or waits for the loaded sybebex to choose
 * the fragment. Injection must run before anything reads viewModel, because its lazy initializer
 * uses the injected factory.
 */
package com.braredor.ui.payment.holidaypuntual

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.braredor.common.R as CommonR
import com.braredor.data.model.SybebexData
import com.braredor.data.model.core.UserAvailability
import com.braredor.data.model.core.currentCharge
import com.braredor.data.util.isChargeable
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel
import com.braredor.di.Injector
import com.braredor.di.inject
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsAware
import com.braredor.manager.navigation.DeepLink
import com.braredor.manager.navigation.coordinator.PaymentCoordinator
import com.braredor.payment.R
import com.braredor.ui.BaseActivity
import com.braredor.ui.parseDeepLink
import com.braredor.ui.payment.PaymentFragment
import com.braredor.ui.payment.recurrent.PaymentRecurrentActivity
import com.braredor.ui.util.sybebexErrorRes
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getSybebexType
import com.braredor.ui.util.getPromo
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.putSybebexType
import com.braredor.ui.util.putPromo
import com.braredor.ui.util.showError
import com.braredor.ui.util.showFragment
import com.braredor.util.delegate.viewDelegate
import com.braredor.util.logAccessDenied
import com.braredor.util.toolbar.ToolbarComponent
import java.util.zip.DataFormatException
import javax.inject.Inject

class PaymentHolidayPunctualActivity : BaseActivity(), AnalyticsAware {

    companion object {
        /**
         * Stores only the id, so this intent gives onCreate neither a type nor a promo.
         */
        fun createIntent(activity: FragmentActivity, sybebexId: Int): Intent {
            val intent = Intent(activity, PaymentHolidayPunctualActivity::class.java)
            val bundle = Bundle().apply { putSybebexId(this, sybebexId) }
            intent.putExtra("bundle", bundle)
            return intent
        }

        /**
         * Adds the type and, only when currentCharge finds a charge that isChargeable accepts,
         * that charge's amount as the promo. A chargeable charge with a null amount is stored as a
         * promo of 0.
         */
        fun createIntentForSybebex(activity: FragmentActivity, sybebex: SybebexData): Intent {
            val intent = Intent(activity, PaymentHolidayPunctualActivity::class.java)
            val bundle = Bundle().apply {
                putSybebexId(this, sybebex.id)
                putSybebexType(this, sybebex.type)
                currentCharge(sybebex)?.let { paymentCharge ->
                    if (isChargeable(paymentCharge)) {
                        putPromo(this, paymentCharge.amount ?: 0)
                    }
                }
            }
            intent.putExtra("bundle", bundle)
            return intent
        }
    }

    @Inject lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var coordinator: PaymentCoordinator

    private var fragment: PaymentFragment? = null

    /**
     * Created in code and not placed in any layout here. Its only use in this class is as the
     * value returned by trackedViewPager.
     */
    override val viewPager: ViewPager by lazy { ViewPager(this) }

    private val toolbar: ToolbarComponent by viewDelegate(componentRegistry) { ToolbarComponent.Impl(this) }

    /**
     * Built on first access, which onCreate reaches only after inject has set mViewModelFactory.
     * setRecurrent(false) runs each time this activity instance first reads viewModel, even when
     * the provider hands back an existing view model.
     */
    private val viewModel: PaymentViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(PaymentViewModel::class.java).apply { setRecurrent(false) } }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // 1: punctual, 3: holiday, 2: recurrent (handled by another screen)
    private fun createFragment(fitCurseType: Int?, sybebexId: Int): PaymentFragment? =
            when (fitCurseType) {
                1 -> PaymentPunctualFragment.create()
                3 -> PaymentHolidayFragment.create()
                // Starts PaymentRecurrentActivity and finishes this one. The null result means no
                // fragment is created here.
                2 -> {
                    redirectToRecurrentList(sybebexId)
                    null
                }
                else -> null
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the first viewModel read below. The lazy initializer uses
        // mViewModelFactory, and reading an unset lateinit property throws
        // UninitializedPropertyAccessException.
        Injector.get(this).inject(this)
        super.onCreate(savedInstanceState)

        var fitCurseType: Int? = null
        intent?.getBundleExtra("bundle")?.let {
            viewModel.sybebexId = getSybebexId(it)
            fitCurseType = getSybebexType(it)
            val promo = getPromo(it)
            viewModel.setPromo(promo)
        }

        // Runs after the bundle is read, so a PaymentSettle link's sybebex id replaces the one
        // from the intent. Any other deep link type is ignored.
        parseDeepLink(intent?.data)?.takeIf { it is DeepLink.PaymentSettle }?.let { it as DeepLink.PaymentSettle }?.let { deepLink ->
            viewModel.sybebexId = deepLink.sybebexId
            viewModel.applyPaymentDetails(deepLink.amount, deepLink.tip, deepLink.hours, deepLink.method)
        }

        // NotAvailableForPa is the only accepted value, so the loop sets availability only when
        // the current value equals it. For example, NotAvailableForBs or a null value leaves
        // availability null and takes the error branch.
        var availability: UserAvailability? = null
        val acceptedAvailabilities = arrayOf<UserAvailability>(UserAvailability.NotAvailableForPa)
        val currentAvailability = UserManager.availability().value
        for (acceptedAvailability in acceptedAvailabilities) {
            if (acceptedAvailability == currentAvailability) {
                availability = acceptedAvailability
                break
            }
        }
        if (availability == null) {
            // A null availability is reported as a user who is not logged in. Each enum value has
            // its own message.
            val errorMessage = when (currentAvailability) {
                UserAvailability.NotAvailableForBs -> CommonR.string.problem_data_user_not_available_for_bs
                UserAvailability.NotAvailableForPa -> CommonR.string.problem_data_user_not_available_for_pa
                UserAvailability.NoRole -> CommonR.string.problem_data_user_not_have_role
                null -> CommonR.string.problem_data_user_not_logged
            }
            logAccessDenied()
            showError(this@PaymentHolidayPunctualActivity, errorMessage)
            // Stops here without setting a content view, loading the sybebex or starting the
            // coordinator.
            return
        }

        // Throws when neither the bundle nor a PaymentSettle link supplied an id.
        val sybebexId = viewModel.sybebexId ?: throw DataFormatException(invalidDataMessage(this))

        setContentView(R.layout.activity_payment)
        // The type is null when the intent carried none, for example from createIntent or a deep
        // link. The fragment is then chosen once the sybebex loads.
        fragment = createFragment(fitCurseType, sybebexId)
        showFragment(this, fragment, R.id.layout_mockup)

        toolbar.setUp(this, R.string.payment_settle_navbar_title, CommonR.drawable.ic_back)

        viewModel.loadSybebex()

        // Each emission is checked for an error resource first. If there is one, it is shown and
        // no fragment is created. Without an intent type, the first error-free emission picks the
        // fragment from the loaded type, and removeObservers then ends all further checks, even
        // when that type gives no fragment. When the intent already chose a fragment, the observer
        // stays and only reports errors.
        viewModel.sybebex.observe(this, object : Observer<SybebexData> {
            override fun onChanged(sybebex: SybebexData) {
                sybebex?.let {
                    val errorRes = sybebexErrorRes(sybebex)
                    if (errorRes != null) {
                        showError(this@PaymentHolidayPunctualActivity, errorRes)
                        return
                    }
                    if (fragment == null) {
                        fragment = createFragment(sybebex.type, sybebexId)
                        viewModel.sybebex.removeObservers(this@PaymentHolidayPunctualActivity)
                        showFragment(this@PaymentHolidayPunctualActivity, fragment, R.id.layout_mockup)
                    }
                }
            }
        })
        // Started last, and only for users who passed the availability check.
        coordinator.start(this)
    }

    private fun redirectToRecurrentList(sybebexId: Int) {
        n.a.a.d("ACTIVITY PaymentOneTimeActivty -> Redirecting to recurrent list activity")
        startActivity(PaymentRecurrentActivity.createIntent(this, sybebexId))
        // Finishing removes this activity, so going back does not return to it.
        finish()
    }

    override fun trackedViewPager(): ViewPager? = viewPager
}
