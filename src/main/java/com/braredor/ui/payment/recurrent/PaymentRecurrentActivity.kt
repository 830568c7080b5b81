/*
 * Hosts the recurrent-payment flow in a non-swipeable pager whose page 0 is the payday list and
 * page 1 the settle screen. onCreate reads the group and payment intent ids into the shared view
 * model, from the launch bundle or a deep link. It then turns away roles other than Parent and
 * Babysitter, builds the pager and starts loading the group. The loaded result is handed once to
 * the list page, and forwardPayDays moves to page 1 and passes the chosen days to the settle page.
 * Back and the home icon step back a page, leave the list's edit mode, or close the screen.
 */
package com.braredor.ui.payment.recurrent

import app.account.RoleType
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.SybebexPaymentViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.DeepLinkParser
import com.braredor.ui.util.addPageScrolledListener
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.sybebexNotStartedError
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getPaymentIntentId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.putPaymentIntentId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.SwipeableViewPager
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ScrollTitleHost as SubtoolbarComponent
import common.DrawableRes
import common.StringIds
import app.intent.Deeplink
import app.di20.PaymentComponentHolder as ComponentHolder
import model.Babysitting
import app.navigation.PaymentCoordinator
import payment.Layouts
import payment.MenuIds
import payment.ViewIds
import java.util.zip.DataFormatException
import javax.inject.Inject

class PaymentRecurrentActivity : BaseActivity(), PagerProvider {

    /**
     * Reads mViewModelFactory, so it must not be touched before the inject call at the top of
     * onCreate.
     */
    private val viewModel: SybebexPaymentViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory)[SybebexPaymentViewModel::class.java].apply {
            active = false
        }
    }

    /**
     * These view lookups must only be read after setContentView in onCreate, since findViewById
     * finds nothing before the layout is set.
     */
    private val rootLayout by createResettableLazy(getResettables()) {
        findViewById<ViewGroup>(ViewIds.root_layout)
    }

    val subtoolbarComponent: SubtoolbarComponent by createResettableLazy(getResettables()) {
        SubtoolbarComponent.ScrollTitleView(rootLayout)
    }

    val viewPager: SwipeableViewPager by createResettableLazy(getResettables()) {
        findViewById<SwipeableViewPager>(ViewIds.view_pager)
    }

    /**
     * Chosen once, on first use: authenticated sessions get the single-page bottom-sheet adapter
     * and others the tabs adapter. The fallback of 0 for a null group id is never reached from
     * onCreate, which throws on a null id before the pager reads this.
     */
    private val pagerAdapter: BasePaymentRecurrentPagerAdapter by lazy {
        if (UserSessionManager.isAuthenticated) {
            BottomSheetPagerAdapter(supportFragmentManager, viewModel.sybebexGroupId ?: 0, viewModel.selectedId)
        } else {
            PaymentRecurrentTabsAdapter(supportFragmentManager, viewModel.sybebexGroupId ?: 0, viewModel.selectedId)
        }
    }

    override fun getPager(): ViewPager = viewPager

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    /** The scrolling title bar, under the names the list pages read it by. */
    val scrollTitleHost: SubtoolbarComponent get() = subtoolbarComponent
    val toolbarHelper: SubtoolbarComponent get() = subtoolbarComponent

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: PaymentCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory and coordinator are already set
        // when restored fragments are created.
        ComponentHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // Ids from the launch bundle are read first; a recurrent-payment deep link below
        // overwrites both and also applies its discount.
        intent
            ?.getBundleExtra("bundle")
            ?.let {
                viewModel.sybebexGroupId = it.getSybebexId()
                viewModel.selectedId = it.getPaymentIntentId()
            }

        when(val deeplink = DeepLinkParser.parse(intent?.data)) {
            is Deeplink.RecurrentPaymentSybebexDeeplink -> {
                viewModel.sybebexGroupId = deeplink.secondaryId
                viewModel.selectedId = deeplink.tertiaryId
                viewModel.applyDiscount(deeplink.clientSecret, deeplink.paymentIntentId, deeplink.amountRaw, deeplink.discountId)
            }
            else -> Unit
        }


        val allowedRoles = arrayOf(RoleType.Parent, RoleType.Babysitter)
        val currentRole = UserSessionManager.featureState
        // Any role outside Parent and Babysitter gets a role-specific error toast and the screen
        // finishes before any layout is set.
        if (currentRole !in allowedRoles) {
            val messageId = when (currentRole) {
                RoleType.Babysitter -> StringIds.error_role_babysitter
                RoleType.Parent -> StringIds.error_role_parent
                RoleType.Unknown -> StringIds.error_role_unknown
            }
            logInvalidRole()
            showToastAndFinish(messageId)
            return
        }

        // Neither the bundle nor a deep link gave a group id; unlike a bad role, this fails with
        // an exception instead of a toast.
        if (viewModel.sybebexGroupId == null) {
            throw DataFormatException(invalidDataMessage())
        }

        setContentView(Layouts.activity_payment_recurrent)
        subtoolbarComponent.setup(this, StringIds.payment_recurrent_title, DrawableRes.ic_close)

        // Page 0 is the list, page 1 the settle screen
        viewPager.apply {
            // With swiping off, pages change only through setCurrentItem calls such as those in
            // selectSettleTab and navigateBack, not through gestures.
            swipeEnabled = false
            adapter = pagerAdapter
            clearOnPageChangeListeners()

            // Coming back to page 0 refreshes the list and shows its action-bar switcher fully;
            // page 1 resets the title, clears the view holder binding and hides the switcher. The
            // navigation icon is a close cross on page 0 and a back arrow on any other page.
            addPageSelectedListener { page ->
                when (page) {
                    0 -> {
                        findListFragment()?.refreshContent()
                        findPAListFragment()?.switcherActionBarAlpha = 1f
                        findListFragment()?.updateToolbar()
                    }
                    1 -> {
                        subtoolbarComponent.titleText.setText(StringIds.payment_recurrent_title)
                        subtoolbarComponent.bindViewHolder(null, null, null)
                        findPAListFragment()?.switcherActionBarAlpha = 0f
                    }
                }

                if (page == 0) {
                    subtoolbarComponent.toolbar.setNavigationIcon(DrawableRes.ic_close)

                } else {

                    subtoolbarComponent.toolbar.setNavigationIcon(DrawableRes.ic_back)

                }
            }

            // Fades the switcher along with the drag: between pages 0 and 1 at offset 0.25 the
            // alpha is 1 - 0.25 = 0.75, reaching 0 as page 1 settles.
            addPageScrolledListener { position, positionOffset, _ ->
                when (position) {
                    0 -> {
                        findPAListFragment()?.switcherActionBarAlpha = 1f-positionOffset
                    }
                    1 -> {
                        findPAListFragment()?.switcherActionBarAlpha = positionOffset
                    }
                }
            }

            doAnalyticsOnPageScrolled()
        }

        // Starts loading the group; the result arrives through resultLiveData, observed below.
        viewModel.refreshSybebexGroup()

        // Only the first non-null, startable result is delivered. handleSybebex removes the
        // observer after that.
        viewModel.resultLiveData.observe(this, Observer { result ->
            handleSybebex(result)
        })

        coordinator.attach(this)
    }

    /**
     * A null result is ignored and observation continues. A not-started sybebex shows its
     * error and closes the screen.
     */
    private fun handleSybebex(result: Babysitting?) {
        if (result == null) {
            return
        }
        // sybebexNotStartedError yields a message id only when the sybebex cannot start; a null
        // result from it means the result is bound to the list.
        result.sybebexNotStartedError()?.let {
            showToastAndFinish(it)
        } ?: run {
            // The pager makes its list page at its first layout: a sybebex that comes before is handed on after it.
            val list = findListFragment() ?: return@run viewPager.post { if (!isDestroyed) handleSybebex(result) }
            // A posted retry is skipped once the activity is destroyed, and it posts again for as
            // long as the list page is still missing.
            list.bindSybebex(result)
            viewModel.resultLiveData.removeObservers(this)
        }
    }

    /**
     * Posted so the page switch runs after the caller's current work finishes, not in the middle
     * of it.
     */
    fun forwardPayDays(amount: Int, payDayIds: ArrayList<PayDayID>) {
        viewPager.post { selectSettleTab(amount, payDayIds) }
    }

    private fun selectSettleTab(amount: Int, ids: ArrayList<PayDayID>) {
        viewPager.setCurrentItem(1, true)
        // Posted a second time so the settle fragment made by the page change can be found; if it
        // is still absent, the days are dropped without an error.
        viewPager.post { pushPayDays(amount, ids) }
    }

    private fun pushPayDays(amount: Int, ids: ArrayList<PayDayID>) {
        findPostSettleFragment()?.publishPayDays(amount, ids)
    }

    fun updateTitle(title: String) {
        // The title changes only on page 0; page 1 keeps the fixed title that the page listener
        // set.
        if (viewPager.currentItem == 0) {
            subtoolbarComponent.titleText.setText(title)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(this, requestCode, resultCode, data)
        // The result is always dispatched first; only this request code with RESULT_OK also closes
        // the screen.
        if(requestCode == 879 && resultCode == Activity.RESULT_OK){
            finish()
        }
    }

    override fun onBackPressed() {
        if (!navigateBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true when back was used up by stepping to the previous page or by leaving edit mode.
     * Otherwise it finishes the activity itself and returns false, and onBackPressed then also
     * runs the default back handling.
     */
    private fun navigateBack(): Boolean {
        val current = viewPager.currentItem
        if (current != 0) {
            viewPager.setCurrentItem(current - 1, true)
            return true
        }
        findPAListFragment()?.run {
            // In edit mode, back goes to onMenuItemClicked instead of closing the screen.
            if (isEditMode) {
                onMenuItemClicked()
                return true
            }
        }
        finish()
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only parents get the recurrent menu, and the list page binds its single action item to
        // the toolbar; other roles fall through to the default menu.
        if(UserSessionManager.featureState == RoleType.Parent){
            menu.clear()
            menuInflater.inflate(MenuIds.menu_payment_recurrent,menu)
            val item = menu.findItem(ViewIds.menu_action)
            val findPAListFragment = findPAListFragment()
            findPAListFragment?.setupMenuItem(item,subtoolbarComponent.toolbar)

        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val bottomSheet = findPAListFragment()?.bottomSheet
        // While the list's bottom sheet is added, it receives every item, home included, and its
        // answer is returned.
        if(bottomSheet?.isAdded == true){
            return bottomSheet.onOptionsItemSelected(item)
        }
        if(item.itemId == android.R.id.home){
            navigateBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Pages are looked up by pager index through the adapter; when the cast does not match, the
     * result is null, so callers use safe calls.
     */
    private fun findPostSettleFragment() =
        pagerAdapter.getFragment(1) as? PaymentPostSettleFragment

    private fun findListFragment() =
        pagerAdapter.getFragment(0) as? PaymentListRecurrentFragment

    /**
     * Reads the same page 0 as findListFragment; which of the two casts succeeds depends on the
     * fragment class the adapter created there.
     */
    private fun findPAListFragment() =
        pagerAdapter.getFragment(0) as? PaymentPAListRecurrentFragment

    companion object Launcher {

        /**
         * Packs the ids in a nested bundle under the key "bundle", which onCreate reads back; the
         * payment intent id may be null.
         */
        fun createIntent(activity: FragmentActivity, sybebexGroupId: SybebexGroupId, paymentIntentId: PaymentIntentId? = null) = Intent(activity, PaymentRecurrentActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putSybebexId(sybebexGroupId)
            bundle.putPaymentIntentId(paymentIntentId)
            putExtra("bundle", bundle)
        }
    }
}
