/*
 * Opens the payment screen for one sybebex, for the parent role only. onCreate reads the sybebex
 * id and category from the intent's "bundle" extra, and a payment deep link can replace that id
 * and add a payment intent id. A non-parent gets a toast and the activity finishes; a parent
 * without an id gets a DataFormatException. The category then decides whether this activity hosts
 * the settle fragment or hands over to the recurrent list. A discount picked in another screen
 * comes back through onActivityResult into the lazily built view model.
 */
package com.braredor.feature.payment.payment.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.account.SybebexType
import app.account.RoleType
import app.di20.PaymentComponentHolder as DependencyGraphProvider
import app.intent.Deeplink
import app.navigation.ClickListener
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.DiscountViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.DeepLinkParser
import com.braredor.ui.payment.recurrent.PaymentRecurrentActivity
import com.braredor.ui.util.attachFragment
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.getSybebexCategoryId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getDiscount
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import java.util.zip.DataFormatException
import resources.DrawableRes
import resources.StringIds
import kotlinx.coroutines.launch
import paymentres.Layout2
import paymentres.ViewIds
import logging.Logger

class PaymentPostActivity : BaseActivity(), PagerProvider {

    /**
     * Set by the inject call at the top of onCreate, like mViewModelFactory; reading either before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var coordinator: ClickListener
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Stays null when the category redirects to the recurrent list, and is passed to
     * attachFragment either way.
     */
    private var settleFragment: PaymentPostSettleFragment? = null
    /**
     * Built on first read, so the factory must already be injected; in this class that first read
     * happens only when a discount result arrives.
     */
    private val viewModelLazy = lazy { ViewModelProviders.of(this, mViewModelFactory).get(DiscountViewModel::class.java) }
    private val viewModel: DiscountViewModel get() = viewModelLazy.value
    /**
     * Registered with the collection from getResettables(), so the toolbar host can be cleared and
     * then rebuilt on its next access.
     */
    private val toolbarDelegate = createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(this)
    }

    private val toolbar: ToolbarComponent by toolbarDelegate

    /**
     * Created on first request through PagerProvider; onCreate does not add it to the content
     * view.
     */
    private val viewPagerLazy = lazy { ViewPager(this) }
    override fun getPager(): ViewPager = viewPagerLazy.value

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to dispatchActivityResult first; only a RESULT_OK for request
        // code 2534 is handled below.
        dispatchActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2534 -> lifecycleScope.launch {
                    // A missing bundle, or a bundle with no discount, leaves the current selection
                    // unchanged.
                    data?.getBundleExtra("bundle")?.let { bundle ->
                        getDiscount(bundle)?.let { discount ->
                            viewModel.selectDiscount(discount)
                        }
                    }
                }
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        DependencyGraphProvider.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        var sybebexId: Int? = null
        var categoryId: Int? = null
        // Both values stay null when the intent carries no "bundle" extra.
        intent?.getBundleExtra("bundle")?.let { bundle ->
            sybebexId = getSybebexId(bundle)
            categoryId = getSybebexCategoryId(bundle)
        }
        var paymentIntentId: Int? = null
        // A payment deep link overrides the bundle's sybebex id, but the category still comes
        // only from the bundle, so a deep link alone gives a null category and opens the settle
        // screen.
        DeepLinkParser.parse(intent?.data).let { deepLink ->
            if (deepLink is Deeplink.PaymentSybebexDeeplink) {
                sybebexId = deepLink.secondaryId
                paymentIntentId = deepLink.paymentIntentId
            }
        }
        val currentRole = UserSessionManager.getRole()
        // Every role except Parent maps to null and fails the check below; the when then chooses
        // one message per role.
        val role = currentRole.takeIf { it == RoleType.Parent }
        if (role == null) {
            val messageId = when (currentRole) {
                RoleType.Babysitter -> StringIds.invalidRoleBabysitter
                RoleType.Parent -> StringIds.invalidRoleParent
                RoleType.Unknown -> StringIds.invalidRoleGuest
            }
            logInvalidRole()
            showToastAndFinish(messageId)
            return
        } else if (sybebexId == null) {
            throw DataFormatException(invalidDataMessage())
        }
        setContentView(Layout2.activityPaymentPost)
        // The !! holds because the null case already threw above; the result is null after a
        // redirect.
        settleFragment = createSettleFragment(categoryId, sybebexId!!, paymentIntentId)
        attachFragment(settleFragment, ViewIds.fragmentContainer)
        toolbar.setupToolbar(this, StringIds.paymentPostTitle, DrawableRes.navigationIcon)
        coordinator.onClick(this)
    }

    /**
     * For example, a Recurrent or Tutoring category starts the recurrent screen and returns null.
     * Punctual, Holiday or a null category build the settle fragment with 0 as its second
     * argument.
     */
    private fun createSettleFragment(categoryId: Int?, sybebexId: Int, paymentIntentId: Int?): PaymentPostSettleFragment? {
        val category = SybebexType.fromCode(categoryId)
        return when (category) {
            SybebexType.Recurrent, SybebexType.Tutoring -> {
                redirectToRecurrentList(sybebexId, paymentIntentId)
                null
            }
            SybebexType.Punctual, SybebexType.Holiday ->
                PaymentPostSettleFragment.newInstance(sybebexId, 0, paymentIntentId)
            null -> PaymentPostSettleFragment.newInstance(sybebexId, 0, paymentIntentId)
        }
    }

    /**
     * Finishes this activity, but onCreate still sets the layout and toolbar and calls the
     * coordinator afterwards.
     */
    private fun redirectToRecurrentList(sybebexId: Int, paymentIntentId: Int?) {
        Logger.info("ACTIVITY PaymentOneTimeActivity -> Redirecting to recurrent list activity")
        startActivity(PaymentRecurrentActivity.createIntent(this, sybebexId, paymentIntentId))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's navigation icon closes the screen without setting a result.
            android.R.id.home -> {
                finish(); true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Puts only the sybebex id in the bundle, so the category is null and the settle
         * fragment is used directly.
         */
        fun newIntent(activity: FragmentActivity, sybebexId: Int) =
            Intent(activity, PaymentPostActivity::class.java).apply {
                // The "bundle" key matches the extra that onCreate reads.
                putExtra("bundle", Bundle().apply {
                    putSybebexId(sybebexId)
                })
            }
    }
}
