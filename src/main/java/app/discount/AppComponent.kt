package app.discount

import android.content.Context
import com.braredor.di.ScreenGraph
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.community.list.CommunityHomeFragment
import com.braredor.ui.community.scan.CommunityScanFragment
import com.braredor.ui.filter.FilterFragment
import com.braredor.ui.profile.EditProfileActivity
import com.braredor.ui.profile.ProfileBasicFragment
import com.braredor.ui.review.rate.PostReviewOldActivity
import com.braredor.ui.review.rate.ReviewAppFragment
import com.braredor.ui.review.rate.ReviewFragment
import com.braredor.ui.review.rate.ReviewUserFragment

/**
 * Fills the screens that inject themselves through Injector, ComponentHolder or AppComponent of this
 * package, from the application's graph; ScreenComponent builds it.
 */
interface AppComponent {
    fun inject(activity: CommunityListActivity)
    fun inject(activity: AddressListActivity)
    fun inject(fragment: CommunityHomeFragment)
    fun inject(fragment: CommunityScanFragment)
    fun inject(fragment: FilterFragment)
    fun inject(fragment: ProfileBasicFragment)
    fun inject(fragment: ReviewUserFragment)
    fun inject(fragment: ReviewAppFragment)
    fun inject(fragment: ReviewFragment)
    fun inject(activity: PostReviewOldActivity)
    fun inject(dialog: CommunityActionsDialog)
    fun inject(activity: EditProfileActivity)

    companion object {
        private var component: AppComponent? = null

        /** Built on the first call from the application's graph, then cached; later contexts are ignored. */
        fun get(context: Context): AppComponent =
            component ?: ScreenComponent(ScreenGraph.of(context)).also { component = it }
    }
}
