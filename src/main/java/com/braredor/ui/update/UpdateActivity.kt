/*
 * Shows a full-screen empty state built from the stuck_update strings with no icon, under a
 * toolbar with a close icon and its own title. Unlike the screens that use Injector, it takes its
 * Updater from the application component in onCreate and calls setBlocking(true) before setting
 * the layout. It then asks the Updater to check for an update on every onResume. The button opens
 * the update through UpdateNavigation with the root layout.
 */
package com.braredor.ui.update

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.braredor.BaseApplication
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.screens.AnalyticsDefaults
import com.braredor.manager.analytics.screens.AnalyticsTracker
import com.braredor.manager.update.Updater
import com.braredor.resources.DrawableRes
import com.braredor.resources.ErrorStringRes
import com.braredor.resources.LayoutRes
import com.braredor.resources.ViewIds
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.UpdateNavigation
import com.braredor.util.delegate.ViewDelegates

class UpdateActivity : AnalyticsActivity(), EmptyInterface.EmptyInterfaceListener {

    /**
     * Not injected: assigned in onCreate, which Android runs before onResume, so checkForUpdate
     * finds it set.
     */
    lateinit var mUpdater: Updater

    private val rootLayout: ViewGroup by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.layout_root) }
    private val toolbar: Toolbar by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.toolbar) }
    private val titleToolbarTextView: TextView by ViewDelegates.bind(lazyManager()) { findViewById(ViewIds.text_toolbar_title) }
    private val emptyComponent: EmptyInterface by ViewDelegates.bind(lazyManager()) {
        // Passes null where the other stuck screens pass an icon, and this screen makes no
        // imageView call.
        val config =  EmptyInterface.EmptyStateConfig(
            ErrorStringRes.stuck_update_title,
            ErrorStringRes.stuck_update_subtitle,
            null,
            ErrorStringRes.stuck_update_button
        )

        EmptyInterface.EmptyState(rootLayout, config, this)
    }

    override fun getAnalyticsTracker(): AnalyticsTracker = AnalyticsDefaults.Update()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as BaseApplication).appComponent().updater()
            .apply {
                // Keeps the updater from the application component; the cast above throws
                // ClassCastException if the application is not a BaseApplication.
                mUpdater = this
            }

        setBlocking(true)
        setContentView(LayoutRes.activity_update)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(DrawableRes.ic_close)
        titleToolbarTextView.text = getString(ErrorStringRes.stuck_update_navbar_title)

        // Refresh is switched off when present, so the button is the only action.
        emptyComponent.swipeRefreshLayout()?.apply {
            isEnabled = false
        }

        emptyComponent.show()
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, not only on creation, so coming back to this screen checks again.
        mUpdater.checkForUpdate(this@UpdateActivity)
    }

    override fun onEmptyActionClick() {
        // Called back by the empty state, which got this activity as its listener.
        UpdateNavigation.openUpdate(this, rootLayout)
    }
}
