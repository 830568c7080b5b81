/*
 * Sets up a view pager of subscription post pages, applies new page data to it and exposes its
 * scroll and selection events as shared flows. The implementation holds only the pager and the
 * last applied page data, and it forwards each call to the helper object. setupPager must run
 * before updatePage, because page-count changes reach the adapter only when it is a
 * SubscriptionPostPagerAdapter. That adapter shows no pages until updatePage gives it a settled
 * value.
 */
package subscriptionpage

import android.view.View
import androidx.fragment.app.FragmentManager
import subscriptionres.ViewIds
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPageDataUI
import com.braredor.ui.subscription.FadePageTransformer
import com.braredor.ui.util.pageScrollsFlow
import com.braredor.ui.util.pageSelectsFlow
import com.braredor.ui.util.doAnalyticsOnPageScrolled
import com.braredor.ui.widget.ViewPagerCustomDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

interface SubscriptionPostPageView {

    fun getPageState(): SubscriptionPostPageDataUI?

    fun setPageState(state: SubscriptionPostPageDataUI)

    fun getPager(): ViewPagerCustomDuration

    fun setupPager(fm: FragmentManager)

    fun bindEvents(scope: CoroutineScope): SubscriptionPostPageEventUI

    fun updatePage(newDataUI: SubscriptionPostPageDataUI)

    object SubscriptionPostPageViewHelper {

        fun setupViewPager(view: SubscriptionPostPageView, fm: FragmentManager){
            view.getPager().apply {
                // A limit of two keeps every page of the adapter's three pages alive once created.
                offscreenPageLimit = 2
                swipeEnabled = false
                adapter = SubscriptionPostPagerAdapter(fm)
                setPageTransformer(true, FadePageTransformer())
                setScrollDurationFactor(2.0)
            }
        }

        fun updatePageState(view: SubscriptionPostPageView, newDataUI: SubscriptionPostPageDataUI) {
            // Page data equal to the stored state is not reapplied, but it is still stored.
            if (newDataUI != view.getPageState()){
                applyPageState(view, newDataUI)
            }
            // The state is stored only after applyPageState, which compares against the previous
            // state to decide whether the adapter must change.
            view.setPageState(newDataUI)
        }

        private fun applyPageState(view: SubscriptionPostPageView, newDataUI: SubscriptionPostPageDataUI) {
            val adapter = (view.getPager().adapter as? SubscriptionPostPagerAdapter)
            // On the first update the stored state is null, so the adapter gets its settled value
            // then; for example, going from null to true gives a count of three.
            if (view.getPageState()?.hasLarmichettePage != newDataUI.hasLarmichettePage){
                adapter?.setSettled(newDataUI.hasLarmichettePage)
                adapter?.notifyDataSetChanged()
            }
            if (view.getPager().currentItem != newDataUI.position) {
                view.getPager().currentItem = newDataUI.position
            }
        }

        fun bindEvents(view: SubscriptionPostPageView, scope: CoroutineScope): SubscriptionPostPageEventUI {
            // Clearing first stops repeated bindEvents calls from stacking pager listeners.
            view.getPager().clearOnPageChangeListeners()
            // Eager sharing starts collecting in scope right away, so both flows stay live as long
            // as scope does, and events sent while no subscriber is present are not replayed.
            val pageScrollEventUISF = view.getPager().pageScrollsFlow()
                .flowOn(Dispatchers.Main)
                .shareIn(scope, SharingStarted.Eagerly)
            val pagePositionEventUISF = view.getPager().pageSelectsFlow()
                .flowOn(Dispatchers.Main)
                .shareIn(scope, SharingStarted.Eagerly)
            view.getPager().doAnalyticsOnPageScrolled()
            return SubscriptionPostPageEventUI(pageScrollEventUISF, pagePositionEventUISF)
        }
    }

    class SubscriptionPostPageViewImpl(view: View) : SubscriptionPostPageView {

        private var pageState: SubscriptionPostPageDataUI? = null
        private val pager: ViewPagerCustomDuration = view.findViewById(ViewIds.pager)

        override fun getPageState(): SubscriptionPostPageDataUI? = pageState

        override fun setPageState(state: SubscriptionPostPageDataUI) {pageState = state}

        override fun getPager(): ViewPagerCustomDuration = pager

        override fun setupPager(fm: FragmentManager) {
            SubscriptionPostPageViewHelper.setupViewPager(this, fm)
        }

        override fun bindEvents(scope: CoroutineScope): SubscriptionPostPageEventUI {
            return SubscriptionPostPageViewHelper.bindEvents(this, scope)
        }

        override fun updatePage(newDataUI: SubscriptionPostPageDataUI) {
            SubscriptionPostPageViewHelper.updatePageState(this, newDataUI)
        }

    }
}
