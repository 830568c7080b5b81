/*
 * Provides the signature page, where the user draws on a drawing view and taps a button to sign
 * through the shared, activity-scoped view model. The tap checks whether anything was drawn. If
 * nothing was drawn it shows a snackbar, and if something was drawn it asks the view model to
 * sign, but only while it is not yet signed. Two event streams from the view model are observed
 * for the life of the view: one clears the drawing and the other triggers a submit. For analytics
 * the page reports a fixed position and a sign event.
 */
package com.braredor.ui.trust.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.injection.AnalyticsInjector
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.resources.R
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.DrawingView
import com.braredor.util.delegate.ViewDelegates
import app.base.Snackbars as ToastHelper
import com.braredor.viewmodel.trust.PostChartViewModel
import javax.inject.Inject

class PostChartSignFragment : AnalyticsPageFragment() {

    companion object Factory {
        fun create() = PostChartSignFragment()
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private val viewModelLazy: PostChartViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(PostChartViewModel::class.java)
    }

    /**
     * Fixed position reported through pagePosition, since this page takes no arguments.
     */
    private val position: Int = 9
    private val analyticsEvent: AnalyticsTracker? =
        AnalyticsEvents.PostChartSign()

    override fun trackedEvent(): AnalyticsTracker? {
        return analyticsEvent
    }

    override fun pagePosition(): Int {
        return position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsInjector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.page_post_chart_sign, container, false)
        // Views are looked up again from the new layout
        lazyHolder.reset()
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.tag = 3

        // Safe calls mean that a missing button leaves no listener, and a missing drawing view
        // makes isDrawn null.
        signTextView?.setOnClickListener {
            val isDrawn = drawingView?.drawn

            // There are three outcomes: false shows an error snackbar anchored on rootLayout, true
            // signs, and null does nothing.
            if (isDrawn == false) {
                ToastHelper.show(rootLayout, getString(R.string.trust_post_chart_sign_error_not_signed))
            } else if (isDrawn == true) {
                // Prevents a second sign call once the view model reports signed.
                if (!viewModelLazy.isSigned) {
                    viewModelLazy.sign()
                }
            }
        }

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModelLazy.clearDrawingEvent().observe(
            viewLifecycleOwner,
            Observer<Unit> {
                // Null emissions are ignored, and only real events clear the drawing.
                it?.also {
                    drawingView?.clear()
                }
            }
        )

        viewModelLazy.submitEvent().observe(
            viewLifecycleOwner,
            Observer<Unit> {
                it?.also {
                    // Submits only while unsigned, which matches the guard on the sign button.
                    if (!viewModelLazy.isSigned) {
                        viewModelLazy.submit()
                    }
                }
            }
        )
    }

    private val lazyHolder = ViewDelegates.newTracker()

    private val rootLayout by ViewDelegates.bind(lazyHolder) { ViewUtils.findView<ViewGroup>(this, R.id.layout_constraint)!! }
    /**
     * Unlike rootLayout, these two use nullable casts, so a missing view yields null instead of
     * throwing.
     */
    private val signTextView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView(this, R.id.button_sign) as TextView? }
    private val drawingView by ViewDelegates.bind(lazyHolder) { ViewUtils.findView(this, R.id.drawing) as DrawingView? }
}
