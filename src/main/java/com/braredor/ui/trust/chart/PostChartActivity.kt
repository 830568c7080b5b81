/*
 * Hosts the post-chart flow: after injection it lets in only users whose role is Babysitter, then
 * builds a pager, a circle indicator and a toolbar whose title and close icon come from local
 * LiveData. Navigation goes through PostChartViewModel. Back presses and the home button hand it
 * the current page. The activity then follows its pageIndex and finishEvent to move the pager or
 * to close.
 */
package com.braredor.ui.trust.chart

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.braredor.common.R as CommonR
import com.braredor.core.model.user.UserRole
import com.braredor.core.viewmodel.PostChartViewModel
import com.braredor.di.AnalyticsInjector
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.AnalyticsAware
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.trust.R
import com.braredor.ui.trust.chart.component.ChartCircleIndicatorComponent
import com.braredor.ui.trust.chart.component.ChartPagerComponent
import com.braredor.ui.util.showError
import com.braredor.util.Diagnostics
import com.braredor.util.asLiveData
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarComponent

class PostChartActivity : AnalyticsActivity(), AnalyticsAware {

  /**
   * Built on first use with the injected factory, so it must not be read before inject runs in
   * onCreate.
   */
  private val viewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(PostChartViewModel::class.java) }

  private val title by lazy { MutableLiveData<String>() }
  /**
   * Starts with the close icon set; the toolbar's title setup and close-icon setup both read this
   * same LiveData.
   */
  private val closeIcon by lazy { MutableLiveData<Int>().apply { value = CommonR.drawable.ic_close } }

  private val toolbarComponent: ToolbarComponent by createResettableLazy(lazyManager) { ToolbarComponent.Impl(this) }
  private val chartPagerComponent: ChartPagerComponent by createResettableLazy(lazyManager) { ChartPagerComponent.Impl(this) }
  private val chartCircleIndicatorComponent: ChartCircleIndicatorComponent by createResettableLazy(lazyManager) { ChartCircleIndicatorComponent.Impl(this) }
  /**
   * Taken from the pager component rather than looked up separately, so the indicator, toolbar and
   * back handling all act on one pager.
   */
  override val viewPager: ViewPager by createResettableLazy(lazyManager) { chartPagerComponent.viewPager }

  lateinit var mViewModelFactory: ViewModelProvider.Factory // set by injection

  private var pageTracker: AnalyticsTracker? = null

  private var isBusy = false


  /**
   * Gives the current page to the view model instead of finishing here; the activity closes only
   * when the observers set up in onCreate see -1 or a finish event.
   */
  override fun onBackPressed() {
    if (isBusy) {
      return
    }
    viewModel.onBackPressed(viewPager.currentItem)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before anything else because the lazy viewModel needs mViewModelFactory.
    AnalyticsInjector.injector(this).inject(this)
    super.onCreate(savedInstanceState)

    // A missing charter value counts as not eligible.
    val isEligible = viewModel.charter.value?.isEligible() ?: false

    // only the listed roles may open this screen
    val role = UserManager.userRole().value
    val allowedRole = arrayOf(UserRole.Babysitter).firstOrNull { it == role }
    if (allowedRole == null) {
      // The message says why entry is refused: for example, a Parent gets
      // problem_data_user_not_available_for_pa, and a null role means no user is signed in.
      val errorStringRes = when (role) {
        UserRole.Babysitter -> CommonR.string.problem_data_user_not_available_for_bs
        UserRole.Parent -> CommonR.string.problem_data_user_not_available_for_pa
        UserRole.NoRole -> CommonR.string.problem_data_user_not_have_role
        null -> CommonR.string.problem_data_user_not_logged
      }
      Diagnostics.report()
      showError(this, errorStringRes)
      // Returning before setContentView leaves the screen with no layout, components or observers.
      return
    }

    setContentView(R.layout.activity_post_chart)

    // The pager is set up before the indicator, because the indicator is handed viewPager, which
    // comes from this component.
    chartPagerComponent.setup(isEligible, this, supportFragmentManager, viewModel.userId)
    chartCircleIndicatorComponent.setup(isEligible, viewPager, viewModel.userId, viewModel.chartId, this)

    val closeIcon = closeIcon.asLiveData()
    toolbarComponent.setupTitle(this, title.asLiveData(), closeIcon)
    toolbarComponent.setupCloseIcon(viewPager, closeIcon)

    title.value = getString(R.string.trust_post_chart_navbar_title)

    // Index -1 closes the activity, an index in the pager's range scrolls there with animation,
    // and any other value is ignored.
    viewModel.pageIndex.asLiveData().observe(this, Observer {
      it?.let {
        when (it) {
          in 0..(chartPagerComponent.viewPager.adapter?.count ?: 0) -> viewPager.setCurrentItem(it, true)
          -1 -> finish()
        }
      }
    })

    viewModel.finishEvent.observe(this, Observer {
      it?.let { finish() }
    })
  }

  override fun getAnalyticsTracker(): AnalyticsTracker? {
    return pageTracker
  }

  /**
   * The home button in the action bar acts like back; other items fall through to the default
   * handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (isBusy) {
      return false
    }
    return when (item.itemId) {
      android.R.id.home -> true.also { viewModel.onBackPressed(viewPager.currentItem) }
      else              -> super.onOptionsItemSelected(item)
    }
  }

}
