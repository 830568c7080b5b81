/*
 * Registers three Koin factory definitions on a supplied Module: the community list content, the
 * community list view model and the community top bar view model. The class is a Function1<Module,
 * Unit>, so its shared instance can be handed to Koin as a module declaration, and invoke simply
 * forwards to defineModule. Each definition resolves its constructor arguments by type with get at
 * the moment an object is requested, so every type named here must be declared in a module loaded
 * alongside this one, or that request fails.
 */
package app.di18

import app.community.divider.CommunityListDividerFullFactory
import app.community.item.NotificationRepository
import app.community.item2.ConfigFactory
import app.community.request.CommunityUserRequestFactory
import app.community3.CommunityStateFactory
import community.useritem.CommunityListItemFactory
import communityitem.CommunityListItemUserInfoFactory
import community.AnalyticsRepository
import welrezo.WelreZoFactory
import feature.share.ShareItemFactory
import org.koin.core.module.Module
import ui.visibility.Visibility
import listing.ListingRepository
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.feature.community.list.content.CommunityListContent2
import com.braredor.kmm.feature.community.list.content.CommunityListContentFactory
import com.braredor.kmm.feature.community.list.item.CommunityListViewModel
import com.braredor.kmm.feature.community.list.topbar.CommunityListTopbarFactory
import com.braredor.kmm.feature.community.list.topbar.CommunityTopbarViewModel
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.FriendFlowUseCase
import com.braredor.kmm.usecase.FriendListUseCase
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "RemoveExplicitTypeArguments", "SimpleRedundantLet", "LocalVariableName", "PropertyName", "RedundantVisibilityModifier")
internal class CommunityModuleDefinition : Function1<Module, Unit> {
  /**
   * Runs the registrations each time it is applied to a Module, so applying the same instance to
   * two modules declares these types in both.
   */
  override fun invoke(module: Module): Unit = defineModule(module)

  private fun defineModule(module: Module) {
    // Arguments are positional, so their order must match the constructor's parameter order. The
    // params holder is ignored, so callers cannot pass values in at resolution time.
    module.factory(
        definition = { params -> CommunityListContent2(get<FriendFlowUseCase>(), get<FriendListUseCase>(), get<FriendRequestUseCase>(), get<PendingRequestsUseCase>(), get<FavoritesUseCase>(), get<FavoriteFlowUseCase>(), get<ElderelUseCase2>(), get<ElderelUseCase>(), get<ElderelUseCase3>(), get<ElderelSyncUseCase>(), get<StatusUseCase>(), get<PelsavexStateUseCase>(), get<FavoriteUseCase>(), get<FavoriteUseCase2>(), get<UserRoleManager>(), get<CommunityListContentFactory>(), get<Visibility>(), get<ListingRepository>(), get<CommunityStateFactory>(), get<WelreZoFactory>()) })
    // Receives the same first fifteen dependencies as the content definition above, in the same
    // order, followed by nine more, so a change to that shared list has to be made in both places.
    module.factory(
        definition = { params -> CommunityListViewModel(get<FriendFlowUseCase>(), get<FriendListUseCase>(), get<FriendRequestUseCase>(), get<PendingRequestsUseCase>(), get<FavoritesUseCase>(), get<FavoriteFlowUseCase>(), get<ElderelUseCase2>(), get<ElderelUseCase>(), get<ElderelUseCase3>(), get<ElderelSyncUseCase>(), get<StatusUseCase>(), get<PelsavexStateUseCase>(), get<FavoriteUseCase>(), get<FavoriteUseCase2>(), get<UserRoleManager>(), get<CurrentUserUseCase>(), get<CommunityListItemUserInfoFactory>(), get<CommunityListItemFactory>(), get<CommunityUserRequestFactory>(), get<ShareItemFactory>(), get<CommunityListDividerFullFactory>(), get<NotificationRepository>(), get<AnalyticsRepository>(), get<ConfigFactory>()) })
    module.factory(
        definition = { params -> CommunityTopbarViewModel(get<UserUseCase>(), get<CommunityListTopbarFactory>()) })
  }

  companion object {
    /**
     * Holds no state of its own, so one instance serves every createModule call.
     */
    val instance = CommunityModuleDefinition()
  }
}
