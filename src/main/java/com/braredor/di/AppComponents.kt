package com.braredor.di

import android.content.Context
import app.di20.FeatureViewModelFactory
import app.network.ReviewService
import app.network.BookingService
import app.network.InvoiceService
import com.braredor.data.viewmodel.community.action.ActionStore
import com.braredor.data.viewmodel.community.action.ActionViewModel
import com.braredor.data.viewmodel.community.action.LoaderViewModel
import com.braredor.data.viewmodel.community.action.RequestViewModel as ActionRequestViewModel
import com.braredor.manager.navigation.coordinator.DetailsActionCoordinator
import app.network.VehicleService
import app.network.WalletService
import com.braredor.domain.viewmodel.community.referral.DetailViewModel
import com.braredor.domain.viewmodel.community.referral.ListViewModel
import com.braredor.domain.viewmodel.community.referral.ReferralPages
import com.braredor.domain.viewmodel.community.referral.ReferralViewModel
import com.braredor.feature.viewmodel.ConnectionViewModel
import com.braredor.data.viewmodel.community.friend.CommunityFriendDetailViewModel
import com.braredor.data.viewmodel.community.friend.CommunityFriendListViewModel
import com.braredor.data.viewmodel.community.friend.CommunityFriendViewModel
import com.braredor.data.viewmodel.community.friend.FriendPages
import com.braredor.core.viewmodel.community.relation.RelationPages
import com.braredor.core.viewmodel.community.relation.RelationViewModel
import com.braredor.core.viewmodel.community.relation.RequestViewModel
import com.braredor.core.viewmodel.community.relation.UserListViewModel
import com.braredor.manager.coordinator.community.CommunityListCoordinator
import javax.inject.Provider
import org.koin.core.context.GlobalContext
import com.braredor.ui.community.action.CommunityActionsDialog
import com.braredor.ui.community.friend.CommunityFriendActivity
import com.braredor.ui.community.referral.CommunityReferralActivity
import com.braredor.ui.community.relation.CommunityRelationActivity

/** The component the community user lists and their actions dialog inject themselves through. */
object AppComponents {
    fun get(context: Context) = CommunityComponent(ScreenGraph.of(context))
    fun component(context: Context) = get(context)
}

/**
 * Fills them from the application's graph: the shared view model factory. Their coordinators and
 * request config have no binding there yet, so those are left to the screens.
 */
class CommunityComponent(private val graph: ScreenGraph) {
    /** The friend list's view models share the pages of one list (the friends clients). */
    fun inject(activity: CommunityFriendActivity) {
        val koin = GlobalContext.get()
        val pages = FriendPages(koin.get<VehicleService>(), koin.get<ReviewService>())
        activity.mViewModelFactory = FeatureViewModelFactory(
            mapOf(
                CommunityFriendViewModel::class.java to Provider { CommunityFriendViewModel(pages) },
                CommunityFriendDetailViewModel::class.java to Provider { CommunityFriendDetailViewModel(pages) },
                CommunityFriendListViewModel::class.java to Provider { CommunityFriendListViewModel() },
            )
        )
        activity.coordinator = coordinator()
    }

    /** The referral list's view models share the pages of one list (the friends, elderel, godparents and favorites clients). */
    fun inject(activity: CommunityReferralActivity) {
        val koin = GlobalContext.get()
        val pages = ReferralPages(koin.get<VehicleService>(), koin.get<InvoiceService>(), koin.get<ReviewService>(), koin.get<WalletService>())
        activity.mViewModelFactory = FeatureViewModelFactory(
            mapOf(
                ReferralViewModel::class.java to Provider { ReferralViewModel(pages) },
                DetailViewModel::class.java to Provider { DetailViewModel(pages) },
                ListViewModel::class.java to Provider { ListViewModel(pages) },
                ConnectionViewModel::class.java to Provider { ConnectionViewModel() },
            )
        )
        activity.coordinator = coordinator()
    }

    /** The relation list's view models share the pages of one list (the friends or godparents clients). */
    fun inject(activity: CommunityRelationActivity) {
        val koin = GlobalContext.get()
        val pages = RelationPages(koin.get<VehicleService>(), koin.get<ReviewService>(), koin.get<BookingService>())
        activity.mViewModelFactory = FeatureViewModelFactory(
            mapOf(
                UserListViewModel::class.java to Provider { UserListViewModel(pages) },
                RelationViewModel::class.java to Provider { RelationViewModel(pages) },
                RequestViewModel::class.java to Provider { RequestViewModel() },
            )
        )
        activity.coordinator = coordinator()
    }

    private fun coordinator() = CommunityListCoordinator(graph.app.startupTracker, graph.app.eventBus)

    /** The dialog's view models share the actions of one user (the user, favorites, elderel and pelsavex clients). */
    fun inject(dialog: CommunityActionsDialog) {
        val koin = GlobalContext.get()
        val store = ActionStore(koin.get<BookingService>(), koin.get<WalletService>(), koin.get<InvoiceService>(), koin.get<ReviewService>())
        dialog.viewModelFactory = FeatureViewModelFactory(
            mapOf(
                ActionViewModel::class.java to Provider { ActionViewModel(store) },
                ActionRequestViewModel::class.java to Provider { ActionRequestViewModel(store) },
                LoaderViewModel::class.java to Provider { LoaderViewModel(store) },
            )
        )
        dialog.coordinator = DetailsActionCoordinator(graph.app.eventBus)
        dialog.requestConfig = graph.app.remoteAuthClient
    }
}
