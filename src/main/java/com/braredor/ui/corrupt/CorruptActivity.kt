/*
 * Shows a full-screen error state telling the user the installed app is broken, and provides an
 * extension check that detects that condition. In onCreate the activity inflates its layout, sets
 * the toolbar's close icon and title, then gives the empty-state component its icon, disables its
 * refresh layout and shows it. The empty state's button calls back into onEmptyActionClick. The
 * view properties resolve lazily through lazyManager, so they must only be read after
 * setContentView.
 */
package com.braredor.ui.corrupt

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.braredor.common.ErrorStringRes
import com.braredor.common.IconRes
import com.braredor.common.ViewIds
import com.braredor.corrupt.DrawableRes
import com.braredor.corrupt.IdRes
import com.braredor.corrupt.LayoutRes
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import analytics.StuckScreen
import com.braredor.ui.util.ActivityUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.ImageScale
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.util.setImage
import com.braredor.util.delegate.ViewDelegates

class CorruptActivity : AnalyticsActivity(), EmptyInterface.EmptyInterfaceListener {

    override val analyticsScreen = StuckScreen.CorruptScreen

    private val rootLayout by ViewDelegates.managedLazy(lazyManager) { findViewById<CoordinatorLayout>(IdRes.layout_root) }
    private val toolbar by ViewDelegates.managedLazy(lazyManager) { findViewById<Toolbar>(ViewIds.toolbar) }
    private val titleToolbarTextView by ViewDelegates.managedLazy(lazyManager) { findViewById<TextView>(ViewIds.text_toolbar_title) }
    private val iconRes = IconRes.ic_exclamation_180
    /**
     * Built on first access, which in onCreate comes after setContentView, so rootLayout already
     * resolves; this activity is passed as the click listener.
     */
    private val emptyComponent: EmptyInterface by ViewDelegates.managedLazy(lazyManager) {
        EmptyInterface.EmptyState(rootLayout, EmptyInterface.EmptyStateConfig(
                ErrorStringRes.stuck_corrupt_title,
                ErrorStringRes.stuck_corrupt_subtitle,
                iconRes,
                ErrorStringRes.stuck_corrupt_button),
                this)
    }

    override fun getAnalyticsTracker(): AnalyticsTracker? = null // the screen is tracked through analyticsScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_corrupt)

        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(IconRes.ic_close)
        titleToolbarTextView.text = getString(ErrorStringRes.stuck_corrupt_navbar_title)

        // imageView and refreshLayout are nullable, so these steps are skipped when the component
        // lacks them.
        emptyComponent.imageView?.setImage(ViewUtils.getDrawableCompat(this, iconRes), ImageScale.ImageScaleType)
        emptyComponent.refreshLayout?.isEnabled = false
        emptyComponent.show()
    }

    /**
     * Reached from the empty state's button because this activity was registered as its listener.
     */
    override fun onEmptyActionClick() {
        ActivityUtils.handleAction(this, rootLayout)
    }

    companion object {
        // The bundled pixel drawable cannot be found when the installed resources are incomplete.
        fun Activity.isCorruptApplication(): Boolean {
            // On intact resources the lookup succeeds and yields false; a NotFoundException is
            // logged as a CorruptException and yields true.
            return try {
                getDrawable(DrawableRes.pixel)
                false
            } catch (e: Resources.NotFoundException) {
                timber.log.Timber.e(CorruptException())
                true
            }
        }
    }
}
