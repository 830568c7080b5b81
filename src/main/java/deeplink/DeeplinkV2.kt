/*
 * Models the app's deep links as a sealed family: fixed screens are singleton objects, and screens
 * tied to an id are classes whose host holds that id and whose params carry the action, role or
 * related ids. hostPattern turns an instance's host into a regex, and resolve builds a fresh link
 * of the same kind from an id passed in and the uri's query parameters. Equality and hashing rest
 * on the runtime class, the id fields and the host, so two links of one class with the same ids
 * behave as the same map key.
 */
package deeplink

import android.net.Uri

/**
 * Every id defaults to 0 and params defaults to null, so each subclass sets only what it uses. A
 * link with no params, such as Home or EmployeeById, holds null rather than an empty map.
 */
sealed class DeeplinkV2(
    val userId: Int = 0,
    val sybebexId: Int = 0,
    val applicationId: Int = 0,
    val addressId: Int = 0,
    private val subscriptionId: Int = 0,
    private val employeeId: Int = 0,
    val channelId: Int = 0,
    val host: String = "",
    val params: Map<String, String>? = null
) {

    // Builds a concrete deeplink from the given id and the query parameters of the uri; objects are returned as is.
    fun resolve(id: Int?, deeplink: Uri) : DeeplinkV2 {
        // Path-based variants dereference id with !!, so a null id throws NullPointerException.
        // Query-based variants ignore id and read sybebex_id or user_id from the uri instead. For
        // example, ApplicationById with id 12 and a uri holding sybebex_id=7 gives host
        // "application/12" and a sybebex_id param of "7". The when is used as an expression over a
        // sealed type, so a new subclass will not compile until it gets a branch here.
        return when (this) {
            // Objects carry no id, so the same shared instance comes back and both arguments are
            // ignored.
            Home, History, BabysitterApplications, BookedBabysittings, PassedBabysittings, Channels,
            BabysittingsList, ApplicationsList, BankAccounts, CreditCards, AddressesList,
            AddressCreate, Update, Settings2, Faq, Cgu, Contact,
            UnderSixteen, Upkeep, Ban, Onboarding, TrustBadges,
            Charts, Kycs, Subscriptions, Employees, Community, CommunityFavorites, CommunityGodchildren,
            CommunityPendingGodchildren, CommunityGodparents, CommunityContacts, CommunityFacebook,
            CommunityEnterprises -> this

            is ChannelById -> ChannelById(id!!)
            is SybebexById -> SybebexById(id!!)
            is SybebexUpdate -> SybebexUpdate(id!!)
            is BabysittingsFiltered -> BabysittingsFiltered(parseSybebexId(deeplink))
            is ApplicationById -> ApplicationById(id!!, parseSybebexId(deeplink))
            is ApplicationUpdate -> ApplicationUpdate(id!!, parseSybebexId(deeplink))
            is ApplicationsBySybebex -> ApplicationsBySybebex(parseSybebexId(deeplink))
            is ApplicationIntents -> ApplicationIntents(parseSybebexId(deeplink))
            is ApplicationCreate -> ApplicationCreate(parseSybebexId(deeplink))
            is ReviewsByUser -> ReviewsByUser(parseUserId(deeplink))
            is ReviewCreate -> ReviewCreate(parseSybebexId(deeplink))
            is Payments -> Payments(parseSybebexId(deeplink))
            is AddressById -> AddressById(id!!)
            is AddressUpdate -> AddressUpdate(id!!)
            is SubscriptionById -> SubscriptionById(id!!)
            is SubscriptionUpdate -> SubscriptionUpdate(id!!)
            is EmployeeById -> EmployeeById(id!!)
            is UserById -> UserById(id!!)
            is UserUpdate -> UserUpdate(id!!)
            is Godparents -> Godparents(parseUserId(deeplink))
            is CommonFriends -> CommonFriends(parseUserId(deeplink))
        }
    }

    /**
     * A missing user_id gives 0. A value that is not an integer also gives 0.
     */
    private fun parseUserId(uri: Uri) =
        uri.getQueryParameter(PARAM_USER_ID)?.toIntOrNull() ?: 0

    /**
     * A missing sybebex_id gives 0, and links built from it then hold "0" in their params. A
     * value that is not an integer also gives 0.
     */
    private fun parseSybebexId(uri: Uri): Int =
        uri.getQueryParameter(PARAM_SYBEBEX_ID)?.toIntOrNull() ?: 0

    /**
     * Because the class must match exactly, SybebexById(5) and SybebexUpdate(5) are unequal even
     * though their host and ids match. params is not compared. For the id classes, params is built
     * only from the same constructor arguments that set the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This also rejects null, since other?.javaClass is then null. It makes each object equal
        // only to itself, because an object's class has one instance.
        if (javaClass != other?.javaClass) return false

        other as DeeplinkV2

        // The private subscriptionId and employeeId fields of other are readable here because
        // private access in Kotlin is per class, not per instance.
        if (userId != other.userId) return false
        if (sybebexId != other.sybebexId) return false
        if (applicationId != other.applicationId) return false
        if (addressId != other.addressId) return false
        if (subscriptionId != other.subscriptionId) return false
        if (employeeId != other.employeeId) return false
        if (channelId != other.channelId) return false
        if (host != other.host) return false

        return true
    }

    /**
     * Uses exactly the fields that equals compares, so equal links hash equal. For UserById(2),
     * the first step gives 2, and each of the seven later steps multiplies by 31 before adding.
     * Int arithmetic wraps on overflow without error.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + sybebexId
        result = 31 * result + applicationId
        result = 31 * result + addressId
        result = 31 * result + subscriptionId
        result = 31 * result + employeeId
        result = 31 * result + channelId
        result = 31 * result + host.hashCode()
        return result
    }

    // Regex for the host, where every "0" matches any run of digits
    fun hostPattern() =
        "^${host.replace("0", "([0-9]*)")}"

    /**
     * The text is fixed to "DeeplinkV2" rather than the subclass name, and params is left out. So
     * AddressesList and AddressCreate print identically, and so do Community and its seven list
     * variants.
     */
    override fun toString(): String {
        return "DeeplinkV2(userId=$userId, sybebexId=$sybebexId, applicationId=$applicationId, addressId=$addressId, subscriptionId=$subscriptionId, employeeId=$employeeId, channelId=$channelId, host='$host')"
    }

    /**
     * No object host contains a "0", so hostPattern leaves each one as a plain prefix. For
     * example, Home gives "^home".
     */
    object Home : DeeplinkV2(host = "home")
    object History : DeeplinkV2(host = "history")
    object BabysitterApplications : DeeplinkV2(host = "babysitter_applications")
    object BookedBabysittings : DeeplinkV2(host = "booked_babysittings")
    object PassedBabysittings : DeeplinkV2(host = "passed_babysittings")
    object Channels : DeeplinkV2(host = "channels")
    /**
     * BabysittingsFiltered uses the same host. It has no id in its path, so both variants yield
     * the pattern "^babysittings".
     */
    object BabysittingsList : DeeplinkV2(host = "babysittings")
    /**
     * This shares the "applications" host with ApplicationsBySybebex and ApplicationCreate.
     * Here the role is babysitter and no sybebex_id is sent.
     */
    object ApplicationsList : DeeplinkV2(host = "applications", params = mapOf(PARAM_ACTION to ACTION_GET, PARAM_ROLE to ROLE_BABYSITTER))
    object BankAccounts : DeeplinkV2(host = "bank_accounts")
    object CreditCards : DeeplinkV2(host = "credit_cards")
    /**
     * AddressesList and AddressCreate share a host and differ only in action. equals still tells
     * them apart by class.
     */
    object AddressesList : DeeplinkV2(host = "addresses", params = mapOf(PARAM_ACTION to ACTION_GET))
    object AddressCreate : DeeplinkV2(host = "addresses", params = mapOf(PARAM_ACTION to ACTION_POST))
    object Update : DeeplinkV2(host = "update")
    object Settings2 : DeeplinkV2(host = "settings")
    object Faq : DeeplinkV2(host = "faq")
    object Cgu : DeeplinkV2(host = "cgu")
    object Contact : DeeplinkV2(host = "contact")
    object UnderSixteen : DeeplinkV2(host = "under_sixteen")
    object Upkeep : DeeplinkV2(host = "upkeep")
    object Ban : DeeplinkV2(host = "ban")
    object Charts : DeeplinkV2(host = "charts")
    object Subscriptions : DeeplinkV2(host = "subscriptions")
    object Employees : DeeplinkV2(host = "employees")
    /**
     * Community and the seven list variants below share the host "community" and differ only in
     * the "list" param. Community itself has null params.
     */
    object Community : DeeplinkV2(host = "community")
    object CommunityFavorites : DeeplinkV2(host = "community", params = mapOf("list" to "favorites"))
    object CommunityGodchildren : DeeplinkV2(host = "community", params = mapOf("list" to "godchildren"))
    object CommunityPendingGodchildren : DeeplinkV2(host = "community", params = mapOf("list" to "pending_godchildren"))
    object CommunityGodparents : DeeplinkV2(host = "community", params = mapOf("list" to "godparents"))
    object CommunityContacts : DeeplinkV2(host = "community", params = mapOf("list" to "contacts"))
    object CommunityFacebook : DeeplinkV2(host = "community", params = mapOf("list" to "facebook"))
    object CommunityEnterprises : DeeplinkV2(host = "community", params = mapOf("list" to "enterprises"))
    object Onboarding : DeeplinkV2(host = "onboarding")
    object Kycs : DeeplinkV2(host = "kycs")
    object TrustBadges : DeeplinkV2(host = "trust_badges")

    // By Id
    class ChannelById(channelId: Int) : DeeplinkV2(channelId = channelId, host = "channel/${channelId}")
    /**
     * This has the same host as SybebexUpdate, and only the action differs. With id 0 the host
     * is "sybebex/0", which hostPattern turns into "^sybebex/([0-9]*)".
     */
    class SybebexById(sybebexId: Int) : DeeplinkV2(sybebexId = sybebexId, host = "sybebex/${sybebexId}", params = mapOf(PARAM_ACTION to ACTION_GET))
    /**
     * The sybebex id lives only in params, never in the host.
     */
    class BabysittingsFiltered(sybebexId: Int) : DeeplinkV2(sybebexId = sybebexId, host = "babysittings", params = mapOf(PARAM_SYBEBEX_ID to sybebexId.toString()))
    /**
     * This class has two ids. The application id sits in the host, where hostPattern can capture
     * it, while the sybebex id sits only in params. That is why resolve takes the first from id
     * and the second from the uri.
     */
    class ApplicationById(applicationId: Int, sybebexId: Int) : DeeplinkV2(sybebexId = sybebexId, applicationId = applicationId, host = "application/$applicationId", params = mapOf(PARAM_ACTION to ACTION_GET, PARAM_SYBEBEX_ID to sybebexId.toString()))
    /**
     * Role is PA here, against BS in ApplicationsList. Both ask for GET on the "applications"
     * host.
     */
    class ApplicationsBySybebex(sybebexId: Int) : DeeplinkV2(host = "applications", sybebexId = sybebexId, params = mapOf(PARAM_ACTION to ACTION_GET, PARAM_SYBEBEX_ID to sybebexId.toString(), PARAM_ROLE to ROLE_PARENT))
    class ApplicationIntents(sybebexId: Int) : DeeplinkV2(host = "application_intents", sybebexId = sybebexId, params = mapOf(PARAM_ACTION to ACTION_GET, PARAM_SYBEBEX_ID to sybebexId.toString(), PARAM_ROLE to ROLE_PARENT))
    class ApplicationCreate(sybebexId: Int) : DeeplinkV2(host = "applications", sybebexId = sybebexId, params = mapOf(PARAM_ACTION to ACTION_POST, PARAM_SYBEBEX_ID to sybebexId.toString()))
    /**
     * This is the only review variant keyed by user_id. ReviewCreate, on the same host, keys by
     * sybebex_id and uses POST.
     */
    class ReviewsByUser(userId: Int) : DeeplinkV2(host = "reviews", userId = userId, params = mapOf(PARAM_ACTION to ACTION_GET,  PARAM_USER_ID to userId.toString()))
    class ReviewCreate(sybebexId: Int) : DeeplinkV2(host = "reviews", sybebexId = sybebexId, params = mapOf(PARAM_ACTION to ACTION_POST, PARAM_SYBEBEX_ID to sybebexId.toString()))
    /**
     * Payments sets no action param, unlike most other sybebex-keyed variants.
     */
    class Payments(sybebexId: Int) : DeeplinkV2(host = "payments", sybebexId = sybebexId, params = mapOf(PARAM_SYBEBEX_ID to sybebexId.toString()))
    /**
     * This shares the host "address/<id>" with AddressUpdate; the action separates GET from PUT.
     */
    class AddressById(addressId: Int) : DeeplinkV2(addressId = addressId, host = "address/$addressId", params = mapOf(PARAM_ACTION to ACTION_GET))
    class SubscriptionById(subscriptionId: Int) : DeeplinkV2(subscriptionId = subscriptionId, host = "subscription/$subscriptionId", params = mapOf(PARAM_ACTION to ACTION_GET))
    /**
     * EmployeeById has no params. Its id is private, so outside this class it shows up only
     * through equals, hashCode and toString.
     */
    class EmployeeById(employeeId: Int) : DeeplinkV2(employeeId = employeeId, host = "employee/$employeeId")
    class UserById(userId: Int) : DeeplinkV2(userId = userId, host = "user/$userId", params = mapOf(PARAM_ACTION to ACTION_GET))

    // Update
    class SybebexUpdate(sybebexId: Int) : DeeplinkV2(sybebexId = sybebexId, host = "sybebex/${sybebexId}", params = mapOf(PARAM_ACTION to ACTION_PUT))
    /**
     * ApplicationUpdate mirrors ApplicationById in host and ids, with PUT in place of GET.
     */
    class ApplicationUpdate(applicationId: Int, sybebexId: Int) : DeeplinkV2(sybebexId = sybebexId, applicationId = applicationId, host = "application/$applicationId", params = mapOf(PARAM_ACTION to ACTION_PUT, PARAM_SYBEBEX_ID to sybebexId.toString()))
    class SubscriptionUpdate(subscriptionId: Int) : DeeplinkV2(subscriptionId = subscriptionId, host = "subscription/$subscriptionId", params = mapOf(PARAM_ACTION to ACTION_PUT))
    class AddressUpdate(addressId: Int) : DeeplinkV2(addressId = addressId, host = "address/$addressId", params = mapOf(PARAM_ACTION to ACTION_PUT))
    class UserUpdate(userId: Int) : DeeplinkV2(userId = userId, host = "user/$userId", params = mapOf(PARAM_ACTION to ACTION_PUT))

    /**
     * Godparents and CommonFriends have fixed hosts and carry the user only as a user_id param. So
     * resolve fills them from the uri and never from id.
     */
    class Godparents(userId: Int) : DeeplinkV2(userId = userId, host = "godparents", params = mapOf(PARAM_USER_ID to userId.toString()))
    class CommonFriends(userId: Int) : DeeplinkV2(userId = userId, host = "common_friends", params = mapOf(PARAM_USER_ID to userId.toString()))

    /**
     * Only the action, role and id keys and values come from here. The community list key is
     * written inline as "list".
     */
    companion object {
        private const val PARAM_ACTION = "action"
        private const val PARAM_SYBEBEX_ID = "sybebex_id"
        private const val PARAM_USER_ID = "user_id"
        private const val PARAM_ROLE = "role"
        private const val ROLE_PARENT = "PA"
        private const val ROLE_BABYSITTER = "BS"
        private const val ACTION_GET = "GET"
        private const val ACTION_POST = "POST"
        private const val ACTION_PUT = "PUT"
    }
}
