/*
 * Turns incoming URIs into DeeplinkV2 values and then opens the screen for a resolved value.
 * resolveDeeplink matches the URI path, with its leading slash removed, against the regex of each
 * patternLinks entry, then filters the matches on query values. resolveFallbackDeeplink compares
 * the path with the host of each exactLinks entry and requires an exact two-way query match.
 * openDeeplink runs a chain of equality and type checks. The first check that hits calls a single
 * navigator reached through router and returns. A value that no check matches opens nothing.
 */
package deeplink

import app.account.RoleType
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.client.remote.RemoteLinks
import model.communitylist.CommunityListType
import app.dialog7.DialogAction
import app.intent.RouteData
import app.model.User
import app.navigation2.MailContactNavigator
import platform.PlatformInfo
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements DeeplinkNavigator. Its two resolve methods return null when nothing matches.
 * featureConfig is read only when a ReviewCreate link is opened.
 */
class DeeplinkResolver(
    private val router: RouteData,
    private val featureConfig: RemoteFlags,
) : DeeplinkNavigator {

    companion object

    /**
     * Entries are compared by plain string equality of host with the stripped path, so case and
     * trailing slashes must match exactly. When two entries share a host, list order decides which
     * one wins, because only the first entry that passes the query check is resolved.
     */
    val exactLinks = listOf(
        DeeplinkV2.Home,
        DeeplinkV2.History,
        DeeplinkV2.BabysitterApplications,
        DeeplinkV2.BookedBabysittings,
        DeeplinkV2.PassedBabysittings,
        DeeplinkV2.BabysittingsList,
        DeeplinkV2.ApplicationsList,
        DeeplinkV2.Channels,
        DeeplinkV2.BankAccounts,
        DeeplinkV2.CreditCards,
        DeeplinkV2.AddressesList,
        DeeplinkV2.AddressCreate,
        DeeplinkV2.Update,
        DeeplinkV2.Settings2,
        DeeplinkV2.Faq,
        DeeplinkV2.Cgu,
        DeeplinkV2.Contact,
        DeeplinkV2.UnderSixteen,
        DeeplinkV2.Upkeep,
        DeeplinkV2.Ban,
        DeeplinkV2.Onboarding,
        DeeplinkV2.TrustBadges,
        DeeplinkV2.Charts,
        DeeplinkV2.Kycs,
        DeeplinkV2.Subscriptions,
        DeeplinkV2.Employees,
        DeeplinkV2.Community,
        DeeplinkV2.CommunityFavorites,
        DeeplinkV2.CommunityGodchildren,
        DeeplinkV2.CommunityPendingGodchildren,
        DeeplinkV2.CommunityGodparents,
        DeeplinkV2.CommunityContacts,
        DeeplinkV2.CommunityFacebook,
        DeeplinkV2.CommunityEnterprises,
    )

    /**
     * Matching reads only each entry's hostPattern and params, so the zero arguments never affect
     * which entry matches. resolveDeeplink returns what resolve builds from the matched entry with
     * the captured id and the uri. List order decides between overlapping patterns, because the
     * first surviving match is used.
     */
    val patternLinks = listOf(
        DeeplinkV2.SybebexById(0),
        DeeplinkV2.SybebexUpdate(0),
        DeeplinkV2.BabysittingsFiltered(0),
        DeeplinkV2.ApplicationById(0, 0),
        DeeplinkV2.ApplicationUpdate(0, 0),
        DeeplinkV2.ApplicationsBySybebex(0),
        DeeplinkV2.ApplicationIntents(0),
        DeeplinkV2.ApplicationCreate(0),
        DeeplinkV2.ChannelById(0),
        DeeplinkV2.ReviewsByUser(0),
        DeeplinkV2.ReviewCreate(0),
        DeeplinkV2.Payments(0),
        DeeplinkV2.AddressById(0),
        DeeplinkV2.AddressUpdate(0),
        DeeplinkV2.SubscriptionById(0),
        DeeplinkV2.SubscriptionUpdate(0),
        DeeplinkV2.EmployeeById(0),
        DeeplinkV2.UserById(0),
        DeeplinkV2.UserUpdate(0),
        DeeplinkV2.Godparents(0),
        DeeplinkV2.CommonFriends(0),
    )

    /**
     * Returns the path without its first character, or null when the URI has no path, no segments
     * or an empty path. For example, "/users/42" becomes "users/42". A bare "/" has zero segments
     * and therefore yields null rather than an empty string.
     */
    private fun stripLeadingSlash(uri: Uri): String? {
        val path = uri.path ?: return null
        if ((uri.pathSegments?.size ?: 0) == 0) return null
        if (path.isEmpty()) return null
        // The checks above guarantee a non-empty path, so substring(1) cannot throw. It assumes
        // the first character is the slash.
        return path.substring(1, path.length) // strip the first '/'
    }

    /**
     * Every pattern is tried and every match is collected before the query filter runs. The first
     * survivor in patternLinks order is the one resolved. A null stripped path, no regex match, or
     * no match that passes the query filter all return null.
     */
    override fun resolveDeeplink(uri: Uri): DeeplinkV2? {
        val path = stripLeadingSlash(uri) ?: return null

        // A new regex is compiled from hostPattern for every entry on every call.
        val link = patternLinks
            .mapNotNull { pattern ->
                matchPattern(pattern, path)
            }
            .filter { match ->
                return@filter matchesQueryValues(uri, match.deeplink.params)
            }
            .getOrNull(0)
            ?: return null

        // targetId may be null when the pattern has no capture group or the capture is not an
        // integer. resolve receives that null unchanged.
        return link.deeplink.resolve(link.targetId, uri)
    }

    /**
     * Unlike resolveDeeplink, no regex is used here. The host must equal the path, and the query
     * must match exactly in both directions.
     */
    override fun resolveFallbackDeeplink(uri: Uri): DeeplinkV2? {
        val path = stripLeadingSlash(uri) ?: return null

        return exactLinks
            .filter { it.host == path }
            .filter { matchesExactQuery(uri, it.params) }
            .getOrNull(0)
            ?.resolve(null, uri)
    }

    /**
     * Runs a two-way check. Every query parameter in the URI must appear in map with the same
     * value, ignoring case, and every entry in map must be present in the URI. With map
     * {type=all}, "?type=ALL" passes. "?type=all&page=2" fails in the first loop because page has
     * no entry. A URI with no query fails in the second loop. lowercase() without arguments is
     * locale-independent.
     */
    fun matchesExactQuery(uri: Uri, map: Map<String, String>?): Boolean {
        //must not have query param not in deeplink
        uri.queryParameterNames?.forEach { name ->
            val uriValue = uri.getQueryParameter(name)?.lowercase()
            // When map is null, linkValue is always null, so any URI query parameter that has a
            // value fails the match.
            val linkValue = map?.get(name)?.lowercase()
            if (uriValue != linkValue) {
                return false
            }
        }
        //must have all query param in deeplink
        if (map.isNullOrEmpty()) {
            return true
        }
        map.forEach { (key, value) ->
            val uriValue = uri.getQueryParameter(key)?.lowercase()
            if (uriValue != value.lowercase()) {
                return false
            }
        }
        return true
    }

    /**
     * Runs a one-way check. Extra URI parameters are allowed, and a null map accepts everything.
     * Every key in map must be present in the URI. With map {tab=reviews}, "?tab=Reviews" passes,
     * "?other=1" fails because tab is missing, and "?tab=5" passes because of the numeric rule
     * below. Unlike matchesExactQuery, this comparison uses the default locale.
     */
    fun matchesQueryValues(uri: Uri, map: Map<String, String>?): Boolean {
        if (map == null) return true
        map.forEach { (key, value) ->
            val uriValue = uri.getQueryParameter(key) ?: return false
            // numeric query values always match
            if (uriValue.toIntOrNull() != null) {
                // This skips the value comparison for the current key only. The loop continues
                // with the remaining keys.
                return@forEach
            }
            if (uriValue.lowercase(Locale.getDefault()) != value.lowercase(Locale.getDefault())) {
                return false
            }
        }
        return true
    }

    /**
     * matches() requires the whole path to fit the pattern, not just a prefix. Only group 1 is
     * read as the id. A capture that is not an integer, or that exceeds Int range such as
     * "99999999999", gives a null id while the match still counts.
     */
    fun matchPattern(dynamic: DeeplinkV2, path: String): DeeplinkNavigator.DeeplinkParams? {
        val matcher = Pattern.compile(dynamic.hostPattern()).matcher(path)
        if (matcher.matches()) {
            val id = if (matcher.groupCount() > 0) {
                matcher.group(1)?.toIntOrNull()
            } else {
                null
            }
            return DeeplinkNavigator.DeeplinkParams(dynamic, id)
        }
        return null
    }

    /**
     * Object links are tested with == and data-carrying links with is. Each branch returns right
     * after its navigator call, so at most one screen opens per call. A link that matches no
     * branch does nothing.
     */
    override fun openDeeplink(
        activity: FragmentActivity,
        deeplink: DeeplinkV2,
        config: RemoteLinks,
        urlSettingsConfig: RemoteLinks,
        platformInfo: PlatformInfo,
        user: User?,
    ) {
        // Each tab link passes a fixed index to openTab: Home 3, History 4, BabysitterApplications
        // 5, BookedBabysittings 6, PassedBabysittings 7, Community 8, Settings2 9 and Channels 12.
        if (deeplink == DeeplinkV2.Home) {
            router.tolerance
                .openTab(activity, 3)
            return
        }
        if (deeplink == DeeplinkV2.History) {
            router.tolerance
                .openTab(activity, 4)
            return
        }
        if (deeplink == DeeplinkV2.BabysitterApplications) {
            router.tolerance
                .openTab(activity, 5)
            return
        }
        if (deeplink == DeeplinkV2.BookedBabysittings) {
            router.tolerance
                .openTab(activity, 6)
            return
        }
        if (deeplink == DeeplinkV2.PassedBabysittings) {
            router.tolerance
                .openTab(activity, 7)
            return
        }
        if (deeplink == DeeplinkV2.Settings2) {
            router.tolerance
                .openTab(activity, 9)
            return
        }
        if (deeplink == DeeplinkV2.Channels) {
            router.tolerance
                .openTab(activity, 12)
            return
        }
        if (deeplink == DeeplinkV2.Community) {
            router.tolerance
                .openTab(activity, 8)
            return
        }
        // Opens the same tab index, 5, as BabysitterApplications.
        if (deeplink == DeeplinkV2.ApplicationsList) {
            router.tolerance
                .openTab(activity, 5)
            return
        }

        // A non-zero applicationId selects the application-based channel dialog. Otherwise the
        // dialog is keyed by channelId.
        if (deeplink is DeeplinkV2.ChannelById) {
            router.metadata
                .showDialog(
                    activity,
                    if (deeplink.applicationId != 0) {
                        DialogAction.ChannelDetailsDialog.ChannelDetailsApplication(deeplink.applicationId)
                    } else {
                        DialogAction.ChannelDetailsDialog.ChannelDetailsChannel(deeplink.channelId)
                    },
                )
            return
        }

        if (deeplink == DeeplinkV2.AddressesList) {
            router.criteria
                .startPlaceListForResult(activity, true, deeplink.addressId)
            return
        }
        if (deeplink == DeeplinkV2.AddressCreate) {
            router.criteria
                .startPlaceListActivity(activity, true)
            return
        }
        if (deeplink is DeeplinkV2.AddressUpdate) {
            router.criteria
                .startPlaceListActivity(activity, true, deeplink.addressId)
            return
        }

        // Opens the same screen, with the same sybebexId argument, as SybebexById.
        if (deeplink is DeeplinkV2.SybebexUpdate) {
            router.nodeSet
                .openSybebex(activity, deeplink.sybebexId)
            return
        }
        if (deeplink is DeeplinkV2.BabysittingsList) {
            router.constraints
                .startBabysittingsList(activity)
            return
        }
        if (deeplink is DeeplinkV2.BabysittingsFiltered) {
            router.constraints
                .startBabysittingsFiltered(activity, deeplink.sybebexId)
            return
        }
        if (deeplink is DeeplinkV2.SybebexById) {
            router.nodeSet
                .openSybebex(activity, deeplink.sybebexId)
            return
        }
        if (deeplink is DeeplinkV2.ApplicationById) {
            router.nodeSet
                .openApplication(
                    activity,
                    deeplink.sybebexId,
                    deeplink.applicationId,
                )
            return
        }
        if (deeplink is DeeplinkV2.UserById) {
            router.nodeSet
                .openUser(activity, deeplink.userId)
            return
        }
        if (deeplink is DeeplinkV2.Godparents) {
            router.edges
                .openCommunityList(activity, CommunityListType.Godparents(deeplink.userId))
            return
        }
        if (deeplink is DeeplinkV2.CommonFriends) {
            router.edges
                .openCommunityList(activity, CommunityListType.UserCommonFriends(deeplink.userId))
            return
        }

        if (deeplink == DeeplinkV2.CommunityFavorites) {
            // The role picks the list. Parent or Unknown opens favorite babysitters, and
            // Babysitter opens favorite parents. Any other role opens nothing but still returns.
            // The signed-in user's id is preferred, and deeplink.userId is used only when user is
            // null.
            val roleType = RoleType.fromRole(user?.role)
            if (roleType == RoleType.Parent || roleType == RoleType.Unknown) {
                router.edges
                    .openCommunityList(activity, CommunityListType.FavoriteBabysitters(user?.id ?: deeplink.userId))
            } else if (roleType == RoleType.Babysitter) {
                router.edges
                    .openCommunityList(activity, CommunityListType.FavoriteParents(user?.id ?: deeplink.userId))
            }
            return
        }
        // Like every community list below, this uses the signed-in user's id when present and
        // deeplink.userId otherwise.
        if (deeplink == DeeplinkV2.CommunityGodchildren) {
            router.edges
                .openCommunityList(activity, CommunityListType.Godchildren(user?.id ?: deeplink.userId))
            return
        }
        if (deeplink == DeeplinkV2.CommunityPendingGodchildren) {
            router.edges
                .openCommunityList(activity, CommunityListType.PendingGodchildren(user?.id ?: deeplink.userId))
            return
        }
        if (deeplink == DeeplinkV2.CommunityGodparents) {
            router.edges
                .openCommunityList(activity, CommunityListType.Godparents(user?.id ?: deeplink.userId))
            return
        }
        if (deeplink == DeeplinkV2.CommunityContacts) {
            router.edges
                .openCommunityList(activity, CommunityListType.AddressBookNetwork(user?.id ?: deeplink.userId))
            return
        }
        if (deeplink == DeeplinkV2.CommunityFacebook) {
            router.edges
                .openCommunityList(activity, CommunityListType.FacebookFriends(user?.id ?: deeplink.userId))
            return
        }
        if (deeplink == DeeplinkV2.CommunityEnterprises) {
            router.edges
                .openCommunityList(activity, CommunityListType.EnterpriseFriends(user?.id ?: deeplink.userId))
            return
        }

        // ApplicationCreate and ApplicationUpdate differ only in the application id passed, null
        // here and deeplink.applicationId below. Both mark the form as opened from a notification.
        if (deeplink is DeeplinkV2.ApplicationCreate) {
            router.nodeSet
                .openApplicationForm(
                    activity,
                    deeplink.sybebexId,
                    null,
                    null,
                    false,
                    isAfterSearch = false,
                    isFromNotification = true,
                )
            return
        }
        if (deeplink is DeeplinkV2.ApplicationUpdate) {
            router.nodeSet
                .openApplicationForm(
                    activity,
                    deeplink.sybebexId,
                    deeplink.applicationId,
                    null,
                    false,
                    isAfterSearch = false,
                    isFromNotification = true,
                )
            return
        }
        // The employee id is not passed, so this opens the same screen as Employees.
        if (deeplink is DeeplinkV2.EmployeeById) {
            router.settings
                .startEnterprise(activity)
            return
        }
        if (deeplink == DeeplinkV2.Employees) {
            router.settings
                .startEnterprise(activity)
            return
        }
        // Faq and Cgu both take urlSettingsConfig rather than config.
        if (deeplink == DeeplinkV2.Faq) {
            router.policy
                .openFaq(activity, null, urlSettingsConfig)
            return
        }
        if (deeplink == DeeplinkV2.Cgu) {
            router.policy
                .openCgu(activity, null, urlSettingsConfig)
            return
        }

        if (deeplink is DeeplinkV2.AddressById) {
            router.summary
                .openAddress(activity, deeplink.addressId, true)
            return
        }

        if (deeplink == DeeplinkV2.BankAccounts) {
            router.bounds
                .openBankAccounts(activity)
            return
        }
        if (deeplink == DeeplinkV2.CreditCards) {
            router.bounds
                .openCreditCards(activity, true)
            return
        }

        // Payments is keyed by sybebexId, not by a payment id.
        if (deeplink is DeeplinkV2.Payments) {
            router.bounds
                .openPayment(activity, deeplink.sybebexId)
            return
        }

        // Onboarding opens the PIN screen with false as its second argument.
        if (deeplink == DeeplinkV2.Onboarding) {
            router.getProfile()
                .startPinActivity(activity, false)
            return
        }
        if (deeplink is DeeplinkV2.UserUpdate) {
            router.getProfile()
                .startEditProfile(activity)
            return
        }

        if (deeplink is DeeplinkV2.ReviewsByUser) {
            router.route
                .startReviewDetailActivity(activity, deeplink.userId)
            return
        }
        if (deeplink is DeeplinkV2.ReviewCreate) {
            // The remote flag picks which review form opens, and both receive the same
            // sybebexId.
            if (featureConfig.isEnabled) {
                router.route
                    .startPostReviewNew(activity, DialogAction.ReviewPostNew(deeplink.sybebexId))
            } else {
                router.route
                    .startPostReviewOld(activity, deeplink.sybebexId)
            }
            return
        }
        if (deeplink == DeeplinkV2.Update) {
            router.stuck
                .openUpdate(activity, true)
            return
        }
        if (deeplink == DeeplinkV2.UnderSixteen) {
            router.stuck
                .openUnderSixteen(activity)
            return
        }
        if (deeplink == DeeplinkV2.Upkeep) {
            router.stuck
                .openUpkeep(activity)
            return
        }
        if (deeplink == DeeplinkV2.Ban) {
            router.stuck
                .openBan(activity)
            return
        }
        // Neither subscription branch passes an id to its navigator.
        if (deeplink is DeeplinkV2.SubscriptionById) {
            router.plan
                .openSubscription(activity)
            return
        }
        if (deeplink is DeeplinkV2.SubscriptionUpdate) {
            router.plan
                .openSubscriptionUpdate(activity)
            return
        }
        // Opens the subscription list through a settings-originated action with false as its
        // argument.
        if (deeplink == DeeplinkV2.Subscriptions) {
            router.plan
                .startSubscriptions(
                    activity,
                    DialogAction.SubscriptionAction.SubscriptionFromSettings(false),
                )
            return
        }

        if (deeplink == DeeplinkV2.TrustBadges) {
            router.segments
                .openTrustBadges(activity)
            return
        }
        if (deeplink == DeeplinkV2.Charts) {
            router.segments
                .openCharts(activity)
            return
        }
        if (deeplink == DeeplinkV2.Kycs) {
            router.segments
                .startKyc(activity)
            return
        }

        if (deeplink is DeeplinkV2.ApplicationsBySybebex) {
            router.tolerance
                .startSybebexApplications(activity, deeplink.sybebexId)
            return
        }
        if (deeplink is DeeplinkV2.ApplicationIntents) {
            // Opens the same screen as ApplicationsBySybebex.
            router.tolerance
                .startSybebexApplications(activity, deeplink.sybebexId)
            return
        }
        // Without a signed-in user, the contact data carries a null role and the id -1.
        if (deeplink == DeeplinkV2.Contact) {
            router.options.bindMailContact(
                activity,
                null,
                MailContactNavigator.MailContactData(
                    platformInfo,
                    user?.role,
                    user?.id ?: -1,
                ),
            )
            return
        }
    }
}
