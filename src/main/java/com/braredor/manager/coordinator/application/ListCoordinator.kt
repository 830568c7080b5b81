package com.braredor.manager.coordinator.application

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation2.ChatNavigator
import app.navigation2.DetailsNavigator
import com.braredor.data.view.ApplicationItem
import com.braredor.ui.util.getSubscriptionId

/** Where the legacy applications list leads: an application's details, and a subscription's outcome. */
interface ListCoordinator {
    /** No row of the list offers an option, so a toggle opens nothing. */
    fun onOptionToggled(activity: FragmentActivity, enabled: Boolean) = Unit
    fun onItemClicked(activity: FragmentActivity, item: ApplicationItem, position: Int)
    fun onSubscriptionResult(activity: FragmentActivity, data: Intent?)
}

/** Opens them through the registered details and subscription routers. */
class ApplicationListCoordinator(
    private val detailsRouter: DetailsNavigator,
    private val subscriptionRouter: ChatNavigator,
) : ListCoordinator {
    /** The details answer under request code 6 with the application declined or the sybebex accepted. */
    override fun onItemClicked(activity: FragmentActivity, item: ApplicationItem, position: Int) =
        detailsRouter.startApplicationDetailsActivity(activity, item.id, 6)

    /** A subscription that the result names is confirmed by its success dialog. */
    override fun onSubscriptionResult(activity: FragmentActivity, data: Intent?) {
        val subscriptionId = data?.getBundleExtra("bundle")?.getSubscriptionId() ?: 0
        if (subscriptionId != 0) subscriptionRouter.showSubscriptionSuccessDialog(activity, subscriptionId)
    }
}
