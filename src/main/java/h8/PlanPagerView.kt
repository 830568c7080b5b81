package h8

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.view.ids.ViewIds
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.PlanPageData
import com.braredor.widget.CircleIndicatorView

/**
 * Pager view for plan page
 */
interface PlanPagerView {

    val viewPager: ViewPager

    val indicator: CircleIndicatorView

    var pageModel: PlanPageData?

    /**
     * Set a [PlanPagerAdapter] on the [ViewPager] then bind [CircleIndicatorView] to the [ViewPager]
     * @param fm [FragmentManager]
     */
    fun setup(fm: FragmentManager) {
        // The adapter is set before the indicator is attached to this pager.
        viewPager.adapter = PlanPagerAdapter(fm)
        indicator.setViewPager(viewPager)
    }

    /**
     * Render plan's data UI if necessary and update current [pageModel]
     * @param newDataUI [PlanPageData] data UI
     */
    fun render(newDataUI: PlanPageData) {
        // Equal data skips the page change; the first render always proceeds because pageModel
        // starts null.
        if (newDataUI != pageModel) {
            setCurrentPage(newDataUI)
        }
        // Stored even when unchanged, so the next render compares against the latest data.
        pageModel = newDataUI
    }

    /**
     * Set current page position
     */
    private fun setCurrentPage(
        newDataUI: PlanPageData
    ) = with(viewPager) {
        // Only assigns when the position differs from the shown page.
        if (currentItem != newDataUI.position) {
            currentItem = newDataUI.position
        }
    }

    /**
     * View implementation for plan pager
     * @param view Pager view
     */
    class PlanPagerViewImpl(view: View) : PlanPagerView {

        override var pageModel: PlanPageData? = null

        override val viewPager: ViewPager = view.findViewById(ViewIds.viewPager)

        override val indicator: CircleIndicatorView = view.findViewById(ViewIds.indicator)
    }
}
