/*
 * Registers three ViewModel definitions with Koin for the user details screen: content, item
 * presenter and top bar. createModule hands define to Koin's module builder, and define adds one
 * viewModel definition per class. Nothing is constructed at registration. When a screen requests
 * one of these ViewModels, its lambda runs and each get call resolves a dependency from the Koin
 * graph at that moment. UserUseCase, FavoriteUseCase, CurrentUserUseCase and UserRoleManager are
 * requested by more than one of the three.
 */
package app.feature.userdetails

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.kmm.feature.details.user.content.UserContentViewModel
import com.braredor.kmm.feature.details.user.item.UserItemPresenter
import com.braredor.kmm.feature.details.user.topbar.DetailsTalroLioDataFactory
import com.braredor.kmm.feature.details.user.topbar.TalroLioViewModel
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import app.details.DetailsUserContentItemFactory as DetailsFactory
import details.DetailsDividerFullFactory
import app.details.item.DetailsItemFactory
import detailsload.VisibilityStateBase
import details.divider.DividerMarginFactory
import ui.error.ErrorDataFactory
import app.details.friends.CommonFriendsItemFactory
import app.details2.ItemMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.details.picture.PictureItemFactory
import details.items.ProfileItemFactory
import app.details.rating.BaseRatingMapper
import app.details.relations.RelationDataFactory
import app.details.since.DetailsSinceTextFactory
import rh.TrustItemMapper
import app.user.action.UserActionItemFactory
import feature.details.useritem.ItemCountWordingProvider

object UserDetailsModule {

    /**
     * The false argument is createdAtStart, so the definitions stay lazy. The function reference
     * ModuleDefinition::define serves as the module's declaration block and receives the Module
     * being built.
     */
    fun createModule(): Module = module(false, ModuleDefinition::define)

    object ModuleDefinition {

        // Arguments are passed by position, so the order of the get calls must match each
        // constructor's parameter order. Because the requested types differ, a mismatch usually
        // fails to compile rather than misbehaving at runtime.
        fun define(module: Module) {
            // This lambda runs only when a UserContentViewModel is requested, not when the module
            // loads. An unresolved get throws at that point.
            module.viewModel {
                // DetailsFactory is an import alias for DetailsUserContentItemFactory, so Koin
                // resolves the real class.
                UserContentViewModel(
                    get<UserUseCase>(),
                    get<FavoriteUseCase>(),
                    get<VisibilityStateBase>(),
                    get<DetailsFactory>(),
                    get<ErrorDataFactory>(),
                )
            }

            module.viewModel {
                // This takes nineteen dependencies, each resolved separately on every
                // construction. Because viewModel requires a ViewModel type, UserItemPresenter is
                // a ViewModel despite its name.
                UserItemPresenter(
                    get<UserSsoManager>(),
                    get<UserRoleManager>(),
                    get<CurrentUserUseCase>(),
                    get<BasicUserState>(),
                    get<UserUseCase>(),
                    get<FavoriteUseCase>(),
                    get<DetailsItemFactory>(),
                    get<UserActionItemFactory>(),
                    get<ItemMapper>(),
                    get<ItemCountWordingProvider>(),
                    get<PictureItemFactory>(),
                    get<ProfileItemFactory>(),
                    get<BaseRatingMapper>(),
                    get<CommonFriendsItemFactory>(),
                    get<RelationDataFactory>(),
                    get<DetailsSinceTextFactory>(),
                    get<TrustItemMapper>(),
                    get<DetailsDividerFullFactory>(),
                    get<DividerMarginFactory>(),
                )
            }

            module.viewModel {
                // This is the top bar model. Of its five dependencies, four are types the item
                // presenter also requests, while DetailsTalroLioDataFactory is used only here.
                TalroLioViewModel(
                    get<UserRoleManager>(),
                    get<CurrentUserUseCase>(),
                    get<UserUseCase>(),
                    get<FavoriteUseCase>(),
                    get<DetailsTalroLioDataFactory>(),
                )
            }
        }
    }
}
