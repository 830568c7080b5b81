/*
 * Shows the intro page of the post-chart pager, with one button whose label and action depend on
 * the view model's isOutro flag. The view model comes from the hosting activity's store, so it is
 * the same instance the activity observes. Pressing the button calls navigateTo(0) to start or
 * finishOutro to end. Injection runs before super.onCreate because the view model is built lazily
 * from the injected factory.
 */
package com.braredor.ui.trust.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.core.viewmodel.PostChartViewModel
import com.braredor.di.AnalyticsInjector
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.ScreenTracker
import com.braredor.trust.R
import com.braredor.ui.util.findView
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager

class PostChartIntroFragment : AnalyticsPageFragment() {

  /**
   * Reset on each new view, so startTextView is looked up again in the fresh layout rather than
   * the old one.
   */
  private val lazyManager = createResettableManager()

  private val startTextView: TextView? by createResettableLazy(lazyManager) {
    findView(this, R.id.button_start) as TextView?
  }

  private val viewModel by lazy {
    val factory = mViewModelFactory
    // Activity scope shares this instance with the activity and its other pages; the activity must
    // be attached when this is first read.
    ViewModelProviders.of(activity!!, factory).get(PostChartViewModel::class.java)
  }

  /**
   * Worked out once: in outro mode the page reports GONE, otherwise VISIBLE.
   */
  override val visibility: Int by lazy { if (viewModel.isOutro) View.GONE else View.VISIBLE }

  private val pageTracker: AnalyticsTracker = ScreenTracker.PostChartIntro()

  lateinit var mViewModelFactory: ViewModelProvider.Factory //set by injection


  override fun getAnalyticsTracker(): AnalyticsTracker? {
    return pageTracker
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AnalyticsInjector.injector(context!!).inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.page_post_chart_intro, container, false).apply {
      // The reset runs before onViewCreated reads startTextView.
      lazyManager.reset()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.tag = 1
    // Label and click action both follow isOutro: outro ends the flow, and intro moves the pager
    // to page 0 through the view model.
    startTextView?.text = getString(if (viewModel.isOutro) R.string.trust_post_chart_outro_button else R.string.trust_post_chart_intro_button)
    startTextView?.setOnClickListener {
      if (viewModel.isOutro) {
        viewModel.finishOutro()
      } else {
        viewModel.navigateTo(0)
      }
    }
  }

  companion object {

    fun newInstance(): PostChartIntroFragment {
      return PostChartIntroFragment()
    }
  }

}
