/*
 * Shows a transparent dialog with two price-unit options and hands the chosen one back to the
 * hosting activity. Each option's TextView is found lazily through a resettable lazy bound to
 * resettableScope. A click builds an Intent carrying a Bundle, calls the host's onActivityResult
 * directly with targetRequestCode and RESULT_OK, then dismisses the dialog.
 */
package com.braredor.ui.sybebex.priceunit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import analytics.AnalyticsScreen
import analytics.SybebexScreen
import com.braredor.ui.BaseActivity
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import resources.LayoutIds
import resources.ViewIds

class SybebexPriceUnitDialog : TransparentDialogFragment() {

    override val layoutResId: Int = LayoutIds.sybebexPriceUnitDialog
    override val analyticsScreen: AnalyticsScreen = SybebexScreen.DialogChoosePriceUnit
    /**
     * This is nullable because the cast allows a missing view. If it is null, the safe call below
     * leaves that option without a click listener.
     */
    private val packageLayout: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.packageLayout) as TextView?
    }
    private val byHourLayout: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.byHourLayout) as TextView?
    }

    companion object {
        fun newInstance(): SybebexPriceUnitDialog = SybebexPriceUnitDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each choice is reported to the hosting activity as an activity result.
        packageLayout?.setOnClickListener {
            val returnIntent = Intent()
            val bundle = Bundle()

            // Both options write the same key, so the receiver reads a single value: "total" here
            // and "per_hour" for the other option.
            bundle.putString("saved_sybebex_price_unit_punctual", "total")
            returnIntent.putExtra("bundle", bundle)

            (activity as? BaseActivity)?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                returnIntent
            )
            // This runs even when the host is not a BaseActivity. In that case the safe cast skips
            // delivery and the dialog closes with no result.
            closeWithDismiss()
        }

        byHourLayout?.setOnClickListener {
            val returnIntent = Intent()
            val bundle = Bundle()

            bundle.putString("saved_sybebex_price_unit_punctual", "per_hour")
            returnIntent.putExtra("bundle", bundle)

            (activity as? BaseActivity)?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                returnIntent
            )
            closeWithDismiss()
        }

    }

}
