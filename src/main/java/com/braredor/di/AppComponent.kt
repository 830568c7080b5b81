package com.braredor.di

import android.content.Context
import com.braredor.ui.ban.BanActivity
import com.braredor.ui.dialog.CurrencyDialog
import com.braredor.ui.dialog.DiscountsDialog
import com.braredor.ui.main.history.babysitter.passed.HistoryPassedFragment
import com.braredor.ui.subscription.SubscriptionActivity
import com.braredor.ui.subscription.SubscriptionConfirmationRetryDialog
import com.braredor.ui.subscription.info.SubscriptionInfoActivity
import com.braredor.ui.subscription.plans.SubscriptionPlansPaymentFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansSummaryFragment
import com.braredor.ui.subscription.post.SubscriptionPlansFragment
import com.braredor.ui.subscription.post.SubscriptionSettleFragment
import com.braredor.ui.undersixteen.UnderSixteenActivity
import com.braredor.ui.upkeep.UpkeepActivity

/**
 * Fills the screens that inject themselves through Injector, ComponentHolder or AppComponent of this
 * package, from the application's graph: each passes itself in before super.onCreate. Hand-written
 * like the other components; ScreenComponent builds it.
 */
interface AppComponent {
    fun inject(activity: BanActivity)
    fun inject(activity: UpkeepActivity)
    fun inject(activity: UnderSixteenActivity)
    fun inject(activity: SubscriptionActivity)
    fun inject(activity: SubscriptionInfoActivity)
    fun inject(fragment: SubscriptionPlansFragment)
    fun inject(fragment: SubscriptionSettleFragment)
    fun inject(fragment: SubscriptionPlansSummaryFragment)
    fun inject(fragment: SubscriptionPlansPaymentFragment)
    fun inject(dialog: SubscriptionConfirmationRetryDialog)
    fun inject(dialog: DiscountsDialog)
    fun inject(dialog: CurrencyDialog)
    fun inject(fragment: HistoryPassedFragment)

    // The names the gallery screens call inject by.

    companion object {
        private var component: AppComponent? = null

        /** Built on the first call from the application's graph, then cached; later contexts are ignored. */
        fun get(context: Context): AppComponent =
            component ?: ScreenComponent(ScreenGraph.of(context)).also { component = it }

        // The names some screens call get by.
        fun of(context: Context) = get(context)
        fun from(context: Context) = get(context)
        fun component(context: Context) = get(context)
    }
}
