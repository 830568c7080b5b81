/*
 * Supplies getWording for CommunityStateFactory by reading string resources through the given
 * Context, building one Wording per list type. For the six types from AddressBookNetwork to
 * PendingGodchildren, the subtitle resource comes from userRoleManager.roleType. That role is read
 * on each call, so the text follows the role at the moment the state is built. The two favourite
 * types and the two User types always use a single subtitle.
 */
package app.community3

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.user.UserRoleManager
import app.account.RoleType
import model.communitylist.CommunityListType

/**
 * Resolves empty-list texts for each community type. For network and pelsavex lists, it picks the
 * subtitle by the current user role.
 */
internal class ResourceCommunityStateFactory(
	appContext: Context,
	private val userRoleManager: UserRoleManager,
) : CommunityStateFactory() {

	/**
	 * Every getString below goes through this Context.
	 */
	private val context: Context = appContext

	/**
	 * This when has no else branch, so a new list type needs a branch here as well as in the base
	 * class.
	 */
	override fun getWording(communityType: CommunityListType): Wording = when (communityType) {
		is CommunityListType.AddressBookNetwork -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.addressBookEmptyTitle),
				emptySubtitleText = context.getString(
					when (userRoleManager.roleType) {
						// Unknown falls back to the parent text. The role when also has no else,
						// so a new RoleType must be mapped here before this compiles.
						RoleType.Parent,
						RoleType.Unknown,
						-> ResourceIds.addressBookEmptySubtitleParent
						// Only Babysitter gets the babysitter variant of the subtitle.
						RoleType.Babysitter -> ResourceIds.addressBookEmptySubtitleBabysitter
					}
				),
				emptyButtonText = context.getString(ResourceIds.addressBookEmptyButton),
			)
		}
		is CommunityListType.EnterpriseFriends -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.enterpriseEmptyTitle),
				emptySubtitleText = context.getString(when (userRoleManager.roleType) {
					// Same role split as the address book: the parent resource also covers
					// Unknown.
					RoleType.Parent, RoleType.Unknown -> ResourceIds.enterpriseEmptySubtitleParent
					RoleType.Babysitter -> ResourceIds.enterpriseEmptySubtitleBabysitter
				}),
				emptyButtonText = context.getString(ResourceIds.enterpriseEmptyButton),
			)
		}
		is CommunityListType.FacebookFriends -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.facebookEmptyTitle),
				emptySubtitleText = context.getString(when (userRoleManager.roleType) {
					RoleType.Parent, RoleType.Unknown -> ResourceIds.facebookEmptySubtitleParent
					RoleType.Babysitter -> ResourceIds.facebookEmptySubtitleBabysitter
				}),
				emptyButtonText = context.getString(ResourceIds.facebookEmptyButton),
			)
		}
		is CommunityListType.Godparents -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.godparentsEmptyTitle),
				emptySubtitleText = context.getString(when (userRoleManager.roleType) {
					RoleType.Parent, RoleType.Unknown -> ResourceIds.godparentsEmptySubtitleParent
					RoleType.Babysitter -> ResourceIds.godparentsEmptySubtitleBabysitter
				}),
				emptyButtonText = context.getString(ResourceIds.godparentsEmptyButton),
			)
		}
		is CommunityListType.Godchildren -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.godchildrenEmptyTitle),
				emptySubtitleText = context.getString(when (userRoleManager.roleType) {
					RoleType.Parent, RoleType.Unknown -> ResourceIds.godchildrenEmptySubtitleParent
					RoleType.Babysitter -> ResourceIds.godchildrenEmptySubtitleBabysitter
				}),
				emptyButtonText = context.getString(ResourceIds.godchildrenEmptyButton),
			)
		}
		is CommunityListType.PendingGodchildren -> {
			// This type has its own resources, even though the base class shows it with the same
			// illustration as Godchildren.
			Wording(
				emptyTitleText = context.getString(ResourceIds.pendingGodchildrenEmptyTitle),
				emptySubtitleText = context.getString(when (userRoleManager.roleType) {
					RoleType.Parent, RoleType.Unknown -> ResourceIds.pendingGodchildrenEmptySubtitleParent
					RoleType.Babysitter -> ResourceIds.pendingGodchildrenEmptySubtitleBabysitter
				}),
				emptyButtonText = context.getString(ResourceIds.pendingGodchildrenEmptyButton),
			)
		}
		is CommunityListType.FavoriteBabysitters -> {
			// There is no role check here, so parents and babysitters see the same subtitle.
			Wording(
				emptyTitleText = context.getString(ResourceIds.favoriteBabysittersEmptyTitle),
				emptySubtitleText = context.getString(ResourceIds.favoriteBabysittersEmptySubtitle),
				emptyButtonText = context.getString(ResourceIds.favoriteBabysittersEmptyButton),
			)
		}
		is CommunityListType.FavoriteParents -> {
			Wording(
				emptyTitleText = context.getString(ResourceIds.favoriteParentsEmptyTitle),
				emptySubtitleText = context.getString(ResourceIds.favoriteParentsEmptySubtitle),
				emptyButtonText = context.getString(ResourceIds.favoriteParentsEmptyButton),
			)
		}
		is CommunityListType.UserCommonFriends -> {
			// The base class sends an empty button text for this type whatever this value is, so
			// the button's display comes from a blank text.
			Wording(
				emptyTitleText = context.getString(ResourceIds.userCommonFriendsEmptyTitle),
				emptySubtitleText = context.getString(ResourceIds.userCommonFriendsEmptySubtitle),
				emptyButtonText = "",
			)
		}
		is CommunityListType.UserGodparents -> {
			// Like UserCommonFriends, only the title and subtitle come from resources.
			Wording(
				emptyTitleText = context.getString(ResourceIds.userGodparentsEmptyTitle),
				emptySubtitleText = context.getString(ResourceIds.userGodparentsEmptySubtitle),
				emptyButtonText = "",
			)
		}
	}

}
