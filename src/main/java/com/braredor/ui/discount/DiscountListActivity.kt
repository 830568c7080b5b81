/*
 * Shows a list of discounts and lets the user pick one to return to the calling screen. The
 * companion builds the launching intent by packing a DiscountRoad into a "bundle" extra. onCreate
 * reads that road back, wraps it in a DiscountAction for the view model, and binds the resulting
 * flows to the Compose screen. A tap returns the discount through setResult only when the route
 * and the discount kind match, while text, add and refresh events go straight to the action.
 */
package com.braredor.ui.discount

import analytics.Analytics
import analytics.SubscriptionAnalytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.braredor.kmm.feature.discount.list.DiscountListViewModel
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.discountlist.DiscountListScreen
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putDiscount
import com.braredor.ui.util.putRoad
import app.dialog7.DialogAction
import app.util.extensions.isCharge
import app.util.extensions.isSubscription
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.zip.DataFormatException

class DiscountListActivity : AnalyticsActivity() {

    /**
     * Set only in onCreate from the launch extras; it stays null if the extra is missing or holds
     * another road type.
     */
    private var road: DialogAction.DiscountRoad? = null

    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionPromoCodeScreen

    private val viewModel: DiscountListViewModel by viewModel()

    companion object Launcher {

        fun createIntent(activity: FragmentActivity, road: DialogAction.DiscountRoad): Intent =
            Intent(activity, DiscountListActivity::class.java).also {
                val bundle = Bundle()
                bundle.putRoad(road)
                // The key must match the "bundle" key that onCreate reads.
                it.putExtra("bundle", bundle)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.intent?.getBundleExtra("bundle")?.let {
            // The safe cast turns any other road type into null, which the next check rejects.
            road = it.getRoad() as? DialogAction.DiscountRoad
        }

        // Launching without a DiscountRoad fails at once with DataFormatException instead of
        // showing an empty screen.
        val startRoad = road ?: throw DataFormatException(this.invalidDataMessage())

        val action = DiscountListViewModel.DiscountAction(startRoad)
        // The same action object receives the refresh, text and add events below, so the flows and
        // the callbacks work on one shared state.
        val flow = viewModel.transform(action)

        setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                DiscountListScreen(
                    flow.content().collectAsStateWithLifecycle(),
                    flow.promoCode().collectAsStateWithLifecycle(),
                    flow.loading().collectAsStateWithLifecycle(),
                    alert = flow.alert().collectAsStateWithLifecycle(null),
                    onDiscountTap = {
                        if (startRoad is DialogAction.DiscountRoad.DiscountStoreRoad) {
                            //nothing to do
                        } else if (startRoad is DialogAction.DiscountRoad.DiscountCategoryRoad) {
                            // Under the category route only an unused charge discount is returned;
                            // an isUsed of null counts as unused. Any other tap leaves the screen
                            // open.
                            if (it.isCharge() && it.isUsed != true) {
                                val resultIntent = Intent()
                                val outBundle = Bundle()

                                outBundle.putDiscount(it)
                                resultIntent.putExtra("bundle", outBundle)
                                // The discount goes back in a "bundle" extra, the same key that is
                                // used when launching.
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
                        } else if (startRoad is DialogAction.DiscountRoad.DiscountOfferRoad) {
                            // Under the offer route only an unused subscription discount is
                            // returned.
                            if (it.isSubscription() && it.isUsed != true) {
                                val resultIntent = Intent()
                                val outBundle = Bundle()

                                outBundle.putDiscount(it)
                                resultIntent.putExtra("bundle", outBundle)
                                setResult(RESULT_OK, resultIntent)
                                finish()
                            }
                        }
                    },
                    onRefresh = action::onRefreshTap,
                    onBack = { finish() },
                    onErrorRefresh = action::onRefreshTap,
                    onPromoCodeTextChangeed = action::onTextChange,
                    onPromoCodeAddTapped = action::onCodeAddTap
                )
            }
        }
    }

}
