/*
 * Shows a full-screen empty state built from the stuck_undersixteen title, subtitle, icon and
 * button, under a toolbar with a close icon and its own title. onCreate injects the coordinator,
 * calls setStuck(true), sets the layout, then fills the toolbar and the empty state and shows it.
 * The views are found by findViewById inside ViewDelegates, so they must be read only after
 * setContentView. The single button press comes back through onEmptyActionClick and goes to
 * UnderSixteenCoordinator with the root layout.
 */
package com.braredor.ui.undersixteen

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.braredor.di.Injector
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.screens.AnalyticsDefaults
import com.braredor.manager.analytics.screens.AnalyticsTracker
import com.braredor.manager.navigation.coordinators.UnderSixteenCoordinator
import com.braredor.resources.DrawableRes
import com.braredor.resources.ErrorStringRes
import com.braredor.resources.LayoutRes
import com.braredor.resources.ViewIds
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.ImageScale
import com.braredor.ui.util.ViewUtils
import com.braredor.util.delegate.ViewDelegates
import javax.inject.Inject

class UnderSixteenActivity : AnalyticsActivity(), EmptyInterface.EmptyInterfaceListener {

    /**
     * Set by Injector in onCreate; being lateinit, reading it before then throws.
     */
    @Inject
    lateinit var coordinator: UnderSixteenCoordinator

    override fun getAnalyticsTracker(): AnalyticsTracker = AnalyticsDefaults.UnderSixteen()
    private val rootLayout: CoordinatorLayout by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.layout_root) }
    private val toolbar: Toolbar by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.toolbar) }
    private val titleToolbarTextView: TextView by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.text_toolbar_title) }
    /**
     * Shared by the empty-state config and the image load in onCreate, so both use the same
     * drawable.
     */
    private val iconResId = DrawableRes.ic_under_sixteen_white
    /**
     * Built with this activity as listener, which is how button presses reach onEmptyActionClick;
     * it wraps rootLayout, so the content view must already be set.
     */
    private val emptyComponent: EmptyInterface by ViewDelegates.bind(lazyManager()) {
        val config =  EmptyInterface.EmptyStateConfig(
            ErrorStringRes.stuck_undersixteen_title,
            ErrorStringRes.stuck_undersixteen_subtitle,
            iconResId,
            ErrorStringRes.stuck_undersixteen_button
        )

        EmptyInterface.EmptyState(rootLayout, config, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the coordinator is set before any base-class
        // onCreate work runs.
        Injector.from(this).inject(this)
        super.onCreate(savedInstanceState)

        setStuck(true)
        setContentView(LayoutRes.activity_under_sixteen)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(DrawableRes.ic_close)
        titleToolbarTextView.text = getString(ErrorStringRes.stuck_undersixteen_navbar_title)

        // The icon is loaded only when the empty state exposes an image view; otherwise this step
        // is skipped.
        emptyComponent.imageView()?.let {
            BottomSheetUtils.loadImage(
                it,
                ViewUtils.getDrawable(this, iconResId),
                ImageScale.ImageScaleType
            )
        }
        // Refresh is switched off when the layout has one, leaving the button as the only action.
        emptyComponent.swipeRefreshLayout()?.apply {
            isEnabled = false
        }

        emptyComponent.show()
    }

    override fun onEmptyActionClick() {
        coordinator.handleAction(this, rootLayout)
    }
}
