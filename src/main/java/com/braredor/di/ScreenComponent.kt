package com.braredor.di

import com.braredor.ui.ban.BanActivity
import com.braredor.ui.dialog.CurrencyDialog
import com.braredor.ui.dialog.DiscountsDialog
import androidx.lifecycle.viewmodel.initializer
import com.braredor.data.viewmodel.HistoryViewModel
import com.braredor.data.viewmodel.PassedPages
import com.braredor.data.viewmodel.PassedViewModel
import com.braredor.manager.navigation.coordinator.SybebexCoordinator
import com.braredor.ui.main.history.babysitter.passed.HistoryPassedFragment
import org.koin.core.context.GlobalContext
import com.braredor.ui.subscription.SubscriptionActivity
import com.braredor.ui.subscription.SubscriptionConfirmationRetryDialog
import com.braredor.ui.subscription.info.SubscriptionInfoActivity
import com.braredor.ui.subscription.plans.SubscriptionPlansPaymentFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansSummaryFragment
import com.braredor.ui.subscription.post.SubscriptionPlansFragment
import com.braredor.ui.subscription.post.SubscriptionSettleFragment
import com.braredor.ui.undersixteen.UnderSixteenActivity
import com.braredor.ui.upkeep.UpkeepActivity
import com.braredor.manager.navigation.coordinator.CoordinatorAttacher
import com.braredor.manager.navigation.coordinator.ReviewCoordinator
import com.braredor.manager.navigation.coordinators.UnderSixteenCoordinator
import com.braredor.manager.navigation.coordinators.UpkeepCoordinator
import mail.ExternalMailFactory
import com.braredor.manager.analytics.AnalyticsClient
import com.braredor.manager.navigation.coordinator.SubscriptionCoordinator

/**
 * AppComponent over the application's graph: the shared view model factory, the remote config and
 * analytics tracker of appComponent, and the contact mail behind the blocking screens' button. Fields
 * whose type has no binding in the graph are left to the screen.
 */
internal class ScreenComponent(private val graph: ScreenGraph) : AppComponent {

    internal val app get() = graph.app
    internal val viewModelFactory get() = graph.viewModelFactory

    // The support mail with the user's role, what the Stuck* screens of the same gates offer.
    internal fun contactMail() = ExternalMailFactory().create(
        app.resourceCache, app.httpEngine, app.userProfileStore, app.userSessionManager
    )

    override fun inject(activity: BanActivity) {
        activity.coordinator = CoordinatorAttacher(contactMail()::openMailWithRole)
    }

    override fun inject(activity: UpkeepActivity) {
        activity.coordinator = UpkeepCoordinator(contactMail()::openMailWithRole)
        activity.updater = app.remoteSyncClient
    }

    override fun inject(activity: UnderSixteenActivity) {
        activity.coordinator = UnderSixteenCoordinator(contactMail()::openMailWithRole)
    }

    // The legacy subscription screens' coordinator: discounts, conditions of use, errors.
    private fun subscriptionCoordinator() = SubscriptionCoordinator(app.localizationHelper, app.socketClient) { app.remoteSocket }

    override fun inject(activity: SubscriptionActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.mRemoteConfig = app.remoteSyncClient
        activity.mAnalyticsClient = AnalyticsClient(app.analyticsManager)
        activity.coordinator = subscriptionCoordinator()
    }

    override fun inject(activity: SubscriptionInfoActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.coordinator = subscriptionCoordinator()
    }

    override fun inject(fragment: SubscriptionPlansFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionSettleFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.coordinator = subscriptionCoordinator()
    }

    override fun inject(fragment: SubscriptionPlansSummaryFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionPlansPaymentFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(dialog: SubscriptionConfirmationRetryDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: DiscountsDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: CurrencyDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    // The legacy passed history: its two view models share the pages of one list (the history client).
    override fun inject(fragment: HistoryPassedFragment) {
        val koin = GlobalContext.get()
        val pages = PassedPages(koin.get())
        fragment.mViewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            initializer { HistoryViewModel(pages) }
            initializer { PassedViewModel(pages) }
        }
        fragment.requestConfig = app.remoteAuthClient
        fragment.coordinator = SybebexCoordinator(app.eventBus, koin.get())
    }

}
