/*
 * Provides an abstract bottom-sheet base that opens fully expanded and reports to the
 * application's analytics tracker. onCreate takes the tracker from the application component, and
 * onResume reports analyticsScreen as an event through refresh. Both closeSheet and the dialog's
 * back press report onStop before the sheet goes away. Subclasses build their dialog with
 * createDialog, which attaches the sheet callback and, from API 27 on, sets the window background.
 */
package com.braredor.manager.analytics

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import analytics.Analytics
import com.braredor.BaseApplication
import com.braredor.ui.util.bottomSheetCallback as analyticsSheetCallback
import com.braredor.util.getAccentColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference
import views.ViewIds

/**
 * A re-usable analytics helper class for bottom sheets.
 */
abstract class AnalyticsBottomSheetFragment : BottomSheetDialogFragment(), Refreshable {
    lateinit var analytics: AnalyticsTracker
    /**
     * Lazy, so the callback is built on first use; that must come after onCreate sets analytics,
     * or the lateinit read throws. The tracker is passed through a WeakReference.
     */
    private val lazyCallback by lazy {
        analyticsSheetCallback(WeakReference(analytics))
    }
    protected open val bottomSheetBehavior: BottomSheetBehavior<*>? = null
    protected open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
        get() = lazyCallback

    abstract val analyticsScreen: Analytics

    override fun refresh() {
        analytics.onEvent(analyticsScreen)
    }

    /**
     * Needs the fragment attached, since context!! throws otherwise; the listener below runs on
     * every show, not once.
     */
    fun createDialog(theme: Int): Dialog {
        val context: Context = context!!
        val analyticsDialog = AnalyticsBottomSheetDialog(theme, this, context)

        val fragment = this

        analyticsDialog.setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(ViewIds.bottomSheet)
            bottomSheet?.apply {
                setBackgroundColor(Color.TRANSPARENT)

                // Expanded with a peek height of 0, the sheet opens in full and has no collapsed
                // height to rest at. The callback is added again on each show.
                analyticsDialog.behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(fragment.bottomSheetCallback)
                    peekHeight = 0
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) applyBackground(analyticsDialog)
        return analyticsDialog
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        val application = context!!.applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Reports onStop before dismissing; dismissAllowingStateLoss lets this run even after the
     * fragment's state has been saved.
     */
    fun closeSheet() {
        analytics.onStop()
        dismissAllowingStateLoss()
    }

    fun applyBackground(dialog: Dialog) {
        // With no window there is nothing to style; a missing context also returns below, before
        // any background is set.
        val window = dialog.window ?: return

        val metrics = DisplayMetrics()
        val display = window.windowManager.defaultDisplay
        display.getMetrics(metrics)

        val topDrawable = GradientDrawable()
        val bottomDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(context?.getAccentColor() ?: return)
        }

        val layerDrawable = LayerDrawable(arrayOf<Drawable>(topDrawable, bottomDrawable)).apply {
            // The accent layer is inset from the top by the full display height. On a 2400-pixel
            // display it starts 2400 pixels down, so the upper area shows only the empty top
            // drawable.
            setLayerInsetTop(1, metrics.heightPixels)
        }

        window.setBackgroundDrawable(layerDrawable)
    }

    class AnalyticsBottomSheetDialog(
        theme: Int,
        private val fragment: AnalyticsBottomSheetFragment,
        context: Context
    ) : BottomSheetDialog(context, theme) {

        override fun onBackPressed() {
            // Reports onStop first, so a back press is tracked the same way as closeSheet.
            fragment.analytics.onStop()
            super.onBackPressed()
        }
    }
}
