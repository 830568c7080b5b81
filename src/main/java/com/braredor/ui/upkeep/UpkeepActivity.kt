/*
 * Shows a full-screen empty state built from the stuck_upkeep strings and the upkeep icon, under a
 * toolbar with a close icon and its own title. Its one button press is handed to UpkeepCoordinator
 * with the root layout. onCreate calls super, injects, sets the upkeep layout, then fills the
 * toolbar and the empty state and shows it. Resources come from two modules: the layout, root id
 * and icon from com.braredor.upkeep, and the strings, toolbar ids and close icon from
 * com.braredor.resources.
 */
package com.braredor.ui.upkeep

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.braredor.di.Injector
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.screens.AnalyticsDefaults
import com.braredor.manager.analytics.screens.AnalyticsTracker
import com.braredor.manager.config.RemoteConfig
import com.braredor.manager.navigation.coordinators.UpkeepCoordinator
import com.braredor.resources.ErrorStringRes
import com.braredor.resources.ViewIds
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.ImageScale
import com.braredor.ui.util.ViewUtils
import com.braredor.upkeep.DrawableRes
import com.braredor.upkeep.IdRes
import com.braredor.upkeep.LayoutRes
import com.braredor.util.delegate.ViewDelegates
import javax.inject.Inject

class UpkeepActivity : AnalyticsActivity(), EmptyInterface.EmptyInterfaceListener {

    /**
     * Injected in onCreate; it is read only in onEmptyActionClick, after injection has run.
     */
    @Inject
    lateinit var coordinator: UpkeepCoordinator

    @Inject
    lateinit var updater: RemoteConfig

    override fun getAnalyticsTracker(): AnalyticsTracker = AnalyticsDefaults.Upkeep()
    /**
     * The root id comes from the upkeep module's IdRes while the toolbar ids come from ViewIds, so
     * the upkeep layout must hold both.
     */
    private val rootLayout: CoordinatorLayout by ViewDelegates.bind(lazyManager()) { findViewById(IdRes.layout_root) }
    private val toolbar: Toolbar by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.toolbar) }
    private val titleToolbarTextView: TextView by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.text_toolbar_title) }
    /**
     * The imported DrawableRes is the upkeep module's; this id is shared by the config and the
     * image load.
     */
    private val iconResId = DrawableRes.ic_upkeep
    private val emptyComponent: EmptyInterface by ViewDelegates.bind(lazyManager()) {
        val config =  EmptyInterface.EmptyStateConfig(
            ErrorStringRes.stuck_upkeep_title,
            ErrorStringRes.stuck_upkeep_subtitle,
            iconResId,
            ErrorStringRes.stuck_upkeep_button
        )

        EmptyInterface.EmptyState(rootLayout, config, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection follows super.onCreate here but still comes before any read of coordinator.
        Injector.from(this).inject(this)

        setContentView(LayoutRes.activity_upkeep)

        setSupportActionBar(toolbar)
        // Fully qualified because the imported DrawableRes names the upkeep module's resources,
        // while this close icon is taken from com.braredor.resources.
        toolbar.setNavigationIcon(com.braredor.resources.DrawableRes.ic_close)
        titleToolbarTextView.text = getString(ErrorStringRes.stuck_upkeep_navbar_title)

        // Loads the icon only when the empty state exposes an image view.
        emptyComponent.imageView()?.let {
            BottomSheetUtils.loadImage(
                it,
                ViewUtils.getDrawable(this, iconResId),
                ImageScale.ImageScaleType
            )
        }
        // Refresh is switched off when present, leaving the button as the only action.
        emptyComponent.swipeRefreshLayout()?.apply {
            isEnabled = false
        }

        emptyComponent.show()
    }

    /**
     * Called back by the empty state, which got this activity as its listener.
     */
    override fun onEmptyActionClick() {
        coordinator.handleAction(this, rootLayout)
    }
}
