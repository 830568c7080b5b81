/*
 * Shows a modal screen telling the user they are banned. onCreate injects dependencies, inflates
 * the layout, sets a close icon and a title on the toolbar, then fills a non-refreshable
 * empty-state component with the ban icon, texts and a button. The view lookups are lazy and are
 * first touched only after setContentView, so they resolve against the inflated layout. Tapping
 * the empty-state button passes the activity and its root layout to the injected coordinator.
 */
package com.braredor.ui.ban

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.braredor.app.R
import com.braredor.di.Injector
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.event.AnalyticsDefaults
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.manager.navigation.coordinator.CoordinatorAttacher
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.ImageScale
import com.braredor.ui.util.ViewUtils
import com.braredor.util.delegate.ViewDelegates
import javax.inject.Inject

class BanActivity : AnalyticsActivity(), EmptyInterface.EmptyInterfaceListener {
    @Inject
    lateinit var coordinator: CoordinatorAttacher

    override fun getAnalyticsTracker(): AnalyticsTracker = AnalyticsDefaults.BanScreen()

    private val rootLayout: CoordinatorLayout by ViewDelegates.resettableLazy(lazyManager) {
        findViewById<CoordinatorLayout>(R.id.layout_root)
    }
    private val toolbar: Toolbar by ViewDelegates.resettableLazy(lazyManager) {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val titleToolbarTextView: TextView by ViewDelegates.resettableLazy(lazyManager) {
        findViewById<TextView>(R.id.text_toolbar_title)
    }

    /**
     * The same icon goes into the empty-state config and is set again on the image view below with
     * center-crop scaling.
     */
    private val banIconRes = R.drawable.ic_ban
    private val emptyComponent: EmptyInterface by ViewDelegates.resettableLazy(lazyManager) {
        EmptyInterface.EmptyState(rootLayout,
            EmptyInterface.EmptyStateConfig(R.string.stuck_ban_title,
                R.string.stuck_ban_subtitle,
                banIconRes,
                R.string.stuck_ban_button),
            this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before anything can reach the coordinator, because the empty-state click
        // handler reads it.
        Injector.get(this).inject(this)
        setModalPresentation(true)

        // Must run before any lazy view property is read, or findViewById would have no content to
        // search.
        setContentView(R.layout.activity_ban)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        titleToolbarTextView.text = getString(R.string.stuck_ban_navbar_title)

        // The image view may be absent, in which case the explicit center-crop image is skipped.
        emptyComponent.imageView?.let {
            BottomSheetUtils.setImage(it,
                ViewUtils.resolveDrawable(this, banIconRes),
                ImageScale.CenterCrop)
        }

        // Pull-to-refresh is turned off when the component has a swipe layout, so this state stays
        // static.
        emptyComponent.swipeRefresh?.isEnabled = false
        emptyComponent.show()
    }

    override fun onEmptyActionClick() {
        coordinator.attach(this, rootLayout)
    }
}
