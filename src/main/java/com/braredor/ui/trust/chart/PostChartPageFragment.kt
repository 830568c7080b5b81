/*
 * Shows one numbered page of a chart flow, with an optional title and subtitle, the page number
 * and a start button whose label depends on whether the shared view model reports a signature. The
 * companion factory packs the page's values into the arguments bundle. onCreate injects the view
 * model factory and then reads position and number, which the lazy analytics values and the view
 * setup depend on. The view model is scoped to the activity, so every page in that activity works
 * on the same instance, and the view bindings are re-resolved each time a new layout is inflated.
 */
package com.braredor.ui.trust.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.injection.AnalyticsInjector
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.resources.R
import com.braredor.ui.util.ViewUtils
import com.braredor.util.delegate.ViewDelegates
import com.braredor.viewmodel.trust.PostChartViewModel
import javax.inject.Inject

class PostChartPageFragment : AnalyticsPageFragment() {

    /**
     * Stores the string resource ids and both ints under the keys that onCreate and onViewCreated
     * read back; a fragment rebuilt by the system keeps these arguments.
     */
    companion object Factory {
        fun create(
            @StringRes title: Int,
            @StringRes subtitle: Int,
            position: Int,
            number: Int
        ): PostChartPageFragment {
            val fragment = PostChartPageFragment()
            val args = Bundle()
            args.putInt("extra_title", title)
            args.putInt("extra_subtitle", subtitle)
            args.putInt("extra_position", position)
            args.putInt("extra_number", number)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this fragment and the other fragments in the same activity share
     * one instance; the first access needs an attached activity and an injected factory.
     */
    private val viewModel: PostChartViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(PostChartViewModel::class.java)
    }

    private var position: Int = 0
    private var number: Int = 0

    /**
     * The value is fixed at first read, so later changes to position are not seen here.
     */
    private val analyticsPosition: Int by lazy { position }

    /**
     * Only numbers 1 through 8 map to an event; for example, 0 from missing arguments gives null
     * and no tracked event.
     */
    private val analyticsEvent: AnalyticsTracker? by lazy {
        when (number) {
            1 -> AnalyticsEvents.PostChartPageOne()
            2 -> AnalyticsEvents.PostChartPageTwo()
            3 -> AnalyticsEvents.PostChartPageThree()
            4 -> AnalyticsEvents.PostChartPageFour()
            5 -> AnalyticsEvents.PostChartPageFive()
            6 -> AnalyticsEvents.PostChartPageSix()
            7 -> AnalyticsEvents.PostChartPageSeven()
            8 -> AnalyticsEvents.PostChartPageEight()
            else -> null
        }
    }

    override fun trackedEvent(): AnalyticsTracker? {
        return analyticsEvent
    }

    override fun pagePosition(): Int {
        return analyticsPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is set before base lifecycle code
        // runs.
        AnalyticsInjector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        // Without arguments both stay 0, and getInt also returns 0 for an absent key.
        arguments?.also {
            position = it.getInt("extra_position")
            number = it.getInt("extra_number")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view is not attached here; the fragment manager adds it to the container.
        val layout = inflater.inflate(R.layout.page_post_chart_page, container, false)
        // Views are looked up again from the new layout
        lazyHolder.reset()
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.tag = 2
        // The label is chosen once per view creation and is not refreshed if isSigned changes
        // while the view exists.
        startTextView.text = getString(if (viewModel.isSigned) R.string.trust_post_chart_page_signed_button else R.string.trust_post_chart_page_unsigned_button)
        // Passes this page's position so the view model knows which page started the action.
        startTextView.setOnClickListener { viewModel.onStartClick(position) }
        numberTextView.text = number.toString()

        arguments?.also {
            val title = it.getInt("extra_title", 0)
            // A value of 0 means no title was supplied, so the text from the layout stays.
            if (title != 0) {
                titleTextView.setText(title)
            }

            val subtitle = it.getInt("extra_subtitle", 0)
            if (subtitle != 0) {
                subtitleTextView.setText(subtitle)
            }
        }
    }

    /**
     * One tracker serves all four bindings below, so a single reset makes each of them look up its
     * view again.
     */
    private val lazyHolder = ViewDelegates.newTracker()

    /**
     * The non-null assertion throws on first access if the layout lacks this id.
     */
    private val numberTextView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView<TextView>(this, R.id.text_number)!! }
    private val titleTextView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView<TextView>(this, R.id.text_title)!! }
    private val subtitleTextView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView<TextView>(this, R.id.text_subtitle)!! }
    private val startTextView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView<TextView>(this, R.id.button_start)!! }
}
