// Stand-in for the app's HTTP API (the backend that can't be had here): how BackendStub writes its
// records as JSON, by the field names of the app's @Serializable classes in app/serial (UserSerial,
// SybebexSerial, ApplicationSerial, ChannelSerial, MessageChatSerial, InfoListSerial, ...), and how it
// reads the app's "expand" parameter (comma-separated dotted paths, "name[limit]").
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.IsoFields
import kotlin.math.roundToLong

/** The requested expand tree: each child name with its optional list limit. */
class Expand(val limit: Int? = null, val children: MutableMap<String, Expand> = linkedMapOf()) {
    fun has(name: String) = children.containsKey(name)
    fun sub(name: String) = children[name] ?: NONE

    companion object {
        val NONE = Expand()

        fun parse(text: String?): Expand {
            val root = Expand()
            text?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { path ->
                var node = root
                path.split('.').forEach { segment ->
                    val name = segment.substringBefore('[')
                    val limit = segment.substringAfter('[', "").substringBefore(']').toIntOrNull()
                    val child = node.children[name] ?: Expand(limit).also { node.children[name] = it }
                    node = child
                }
            }
            return root
        }
    }
}

fun JsonObjectBuilder.putDate(key: String, value: java.time.LocalDateTime?) = put(key, Dates.format(value))

/** The app's InfoListSerial envelope for [items], cut after the id in starting_after / last_id and at limit. */
fun <T> Req.page(items: List<T>, id: (T) -> Int, render: (T) -> JsonElement, defaultLimit: Int = 20): JsonObject {
    val after = int("starting_after") ?: int("last_id")
    val from = after?.let { a -> items.indexOfFirst { id(it) == a }.takeIf { it >= 0 }?.plus(1) } ?: 0
    val rest = items.drop(from)
    val limit = limit(defaultLimit)
    return envelope(rest.take(limit).map(render), items.size, rest.size > limit)
}

fun envelope(data: List<JsonElement>, total: Int = data.size, hasMore: Boolean = false, activeTotal: Int? = null) = buildJsonObject {
    put("total_count", total)
    activeTotal?.let { put("active_total_count", it) }
    put("has_more", hasMore)
    put("data", JsonArray(data))
}

/** An embedded list's envelope: its first items, as many as the expand's limit or, without one, a list page's default. */
fun <T> sublist(items: List<T>, e: Expand, render: (T) -> JsonElement): JsonObject {
    val limit = e.limit ?: 20
    return envelope(items.take(limit).map(render), items.size, items.size > limit)
}

private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

/** Writes records as seen by [viewer]. */
class View(val store: Store, val viewer: User?) {

    fun user(u: User, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        val self = viewer?.id == u.id
        put("id", u.id)
        put("country", u.country)
        put("description", u.description)
        put("email", if (self) u.email else null)
        put("facebook_id", u.facebookId)
        put("first_name", u.firstName)
        put("last_name", u.lastName)
        put("locale", u.locale)
        put("default_picture_url", store.pictures[u.currentPictureId]?.url)
        put("education", u.education)
        // As the app's chat offers the contact: a subscriber sees the phones, a babysitter that of a subscribed parent.
        put("telephone", if (self || viewer?.subscribed == true || (viewer?.role == "babysitter" && u.role == "parent" && u.subscribed)) u.telephone else null)
        putDate("birthday", u.birthday)
        putDate("created_at", u.createdAt)
        put("current_address_id", u.currentAddressId)
        put("current_picture_id", u.currentPictureId)
        put("facebook_friends_total_count", store.friendIds(u.id, "facebook").size)
        put("history_count", store.sybebexes.values.count { store.isPast(it) && store.babysitterOf(it) != null && (it.parentId == u.id || store.babysitterOf(it) == u.id) })
        val scores = store.reviews.values.filter { it.reviewedId == u.id }.mapNotNull { it.score }
        put("average_review_score", if (scores.isEmpty()) null else scores.average())
        put("is_banned", u.banned)
        put("has_basic_data", u.hasBasicData)
        put("is_subscribed", u.subscribed)
        put("is_cgu_accepted", u.cguAccepted)
        put("is_email_accepted", u.emailAccepted)
        put("is_telephone_verified", u.telephoneVerified)
        if (e.has("trust_badges")) put("trust_badges", badgeTrust(u))
        if (e.has("trust_badges_items")) put("trust_badges_items", badgeTrust(u))
        if (e.has("bank_account")) put("bank_account", store.bankAccounts.values.lastOrNull { it.userId == u.id }?.let { bankAccount(it) } ?: kotlinx.serialization.json.JsonNull)
        // A user who has not signed has no charter yet: the app then shows the intro, the pages and the signature.
        if (e.has("charter")) put("charter", if (store.charters.containsKey(u.id)) charter(u) else kotlinx.serialization.json.JsonNull)
        if (e.has("community_actions")) put("community_actions", communityActions(u))
        val employee = store.employees.values.lastOrNull { it.userId == u.id }
        if (e.has("employee_company")) put("employee_company", employee?.let { company(store.companies.getValue(it.companyId)) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("employee")) put("employee", employee?.let { employee(it, e.sub("employee")) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("control_panel") && self) put("control_panel", controlPanel(controlPanelOf(u), e.sub("control_panel")))
        if (e.has("credit_card") && self) put("credit_card", store.creditCards.values.lastOrNull { it.userId == u.id }?.let { creditCard(it) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("kyc") && self) put("kyc", store.kycs.values.lastOrNull { it.userId == u.id }?.let { kyc(it) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("role")) put("role", u.role?.let { role(it) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("subscription") && self) put("subscription", store.subscriptionOf(u.id)?.let { subscription(it, e.sub("subscription")) } ?: kotlinx.serialization.json.JsonNull)
        if (e.has("user_affinity") && viewer != null) put("user_affinity", buildJsonObject {
            put("id", "${viewer.id}_${u.id}")
            put("friends_in_common", (store.friendIds(viewer.id) intersect store.friendIds(u.id)).size)
            put("distance_to_user", distanceKm(viewer, u))
        })
        if (e.has("accesses")) put("accesses", sublist(if (u.admin) listOf("admin") else emptyList(), e.sub("accesses")) { level ->
            buildJsonObject { put("id", u.id); put("level", level) }
        })
        if (e.has("addresses") && self) put("addresses", sublist(store.addresses.values.filter { it.userId == u.id }, e.sub("addresses")) { address(it) })
        if (e.has("channels") && self) put("channels", sublist(channelsOf(u), e.sub("channels")) { channel(it, e.sub("channels")) })
        if (e.has("children")) put("children", sublist(store.children.values.filter { it.userId == u.id }, e.sub("children")) { child(it) })
        if (e.has("pictures")) put("pictures", sublist(store.pictures.values.filter { it.userId == u.id }, e.sub("pictures")) { picture(it) })
        if (e.has("reviews")) put("reviews", sublist(store.reviews.values.filter { it.reviewedId == u.id }.reversed(), e.sub("reviews")) { review(it, e.sub("reviews")) })
        if (e.has("parent_babysittings")) put("parent_babysittings", sublist(store.sybebexes.values.filter { it.parentId == u.id && !it.archived }.reversed(), e.sub("parent_babysittings")) { sybebex(it, e.sub("parent_babysittings")) })
        if (e.has("babysittings_to_rate") && self) put("babysittings_to_rate", sublist(toRate(u), e.sub("babysittings_to_rate")) { sybebex(it, e.sub("babysittings_to_rate")) })
        if (e.has("common_friends") && viewer != null) put("common_friends", sublist((store.friendIds(viewer.id) intersect store.friendIds(u.id)).mapNotNull { store.user(it) }, e.sub("common_friends")) { user(it) })
        if (e.has("godparents")) put("godparents", sublist(store.godparentsOf(u.id).mapNotNull { store.user(it) }, e.sub("godparents")) { user(it) })
    }

    fun role(name: String) = buildJsonObject { put("id", if (name == "parent") 2 else 1); put("name", name) }

    fun controlPanelOf(u: User) = store.controlPanels.values.firstOrNull { it.userId == u.id }
        ?: ControlPanel(store.newId(), u.id).also { store.controlPanels[it.id] = it }

    fun communityActions(target: User) = buildJsonObject {
        val me = viewer
        put("id", target.id)
        put("favorite", when {
            me == null || me.id == target.id || me.role != "parent" -> null
            store.isFavorite(me.id, target.id) -> "favorite"
            else -> "add"
        })
        put("elderel", when {
            me == null || me.id == target.id -> null
            target.id in store.godchildrenOf(me.id) -> "elderel"
            store.godships.any { it.godparentId == me.id && it.godchildId == target.id && it.status == "pending" } -> "add"
            else -> null
        })
        put("pelsavex", when {
            me == null || me.id == target.id -> null
            target.id in store.godparentsOf(me.id) -> "pelsavex"
            store.godships.any { it.godparentId == target.id && it.godchildId == me.id && it.status == "pending" } -> "pending"
            else -> "ask"
        })
    }

    /**
     * The trust badges as the app reads them: each badge (completed_profile, contact_verified, chart,
     * golden_babysitter, rescue) groups its steps (pictures, description, phone_number, ...), each step's
     * score against its goal; the trust score is the share of steps done, in percent.
     */
    fun badgeTrust(u: User): JsonObject {
        val history = store.sybebexes.values.count { store.isPast(it) && store.babysitterOf(it) == u.id }
        val badges = listOf(
            "completed_profile" to listOf(
                Triple("pictures", if (store.pictures.values.any { it.userId == u.id }) 1 else 0, 1),
                Triple("description", if (!u.description.isNullOrBlank()) 1 else 0, 1),
            ),
            "contact_verified" to listOf(
                Triple("phone_number", if (u.telephoneVerified) 1 else 0, 1),
                Triple("identity_document", if (store.kycs.values.any { it.userId == u.id && it.status == "verified" }) 1 else 0, 1),
                Triple("bank_account", if (store.bankAccounts.values.any { it.userId == u.id }) 1 else 0, 1),
            ),
            "chart" to listOf(Triple("code_of_conduct", if (store.charters.containsKey(u.id)) 1 else 0, 1)),
            "golden_babysitter" to listOf(
                Triple("godparents", minOf(store.godparentsOf(u.id).size, 3), 3),
                Triple("favorite_parents", minOf(store.favorites.values.count { u.id in it }, 3), 3),
                Triple("history_count", minOf(history, 5), 5),
            ),
            "rescue" to listOf(Triple("training", 0, 1)),
        )
        val steps = badges.flatMap { it.second }
        return buildJsonObject {
            put("id", u.id.toString())
            put("current", steps.count { it.second >= it.third })
            put("score", steps.count { it.second >= it.third } * 100 / steps.size)
            put("total", steps.size)
            put("user_id", u.id)
            put("badges", JsonArray(badges.mapIndexed { index, (name, items) ->
                val done = items.count { it.second >= it.third }
                buildJsonObject {
                    put("id", "${u.id}_$name")
                    put("name", name)
                    put("current", done)
                    put("goal_score", items.size)
                    put("score", done)
                    put("total", items.size)
                    put("position", index)
                    put("items", JsonArray(items.mapIndexed { position, (step, current, goal) ->
                        buildJsonObject {
                            put("id", "${u.id}_$step")
                            put("name", step)
                            put("current", current)
                            put("goal_score", goal)
                            put("score", current)
                            put("total", goal)
                            put("position", position)
                        }
                    }))
                }
            }))
        }
    }

    fun charter(u: User) = buildJsonObject {
        put("id", store.charters[u.id] ?: u.id)
        put("is_signed", store.charters.containsKey(u.id))
        put("user_id", u.id)
    }

    fun company(c: Company) = buildJsonObject {
        put("id", c.id); put("name", c.name); put("logo_url", null as String?)
    }

    fun employee(emp: Employee, e: Expand = Expand.NONE) = buildJsonObject {
        put("id", emp.id)
        put("is_active", true)
        if (e.has("company")) put("company", company(store.companies.getValue(emp.companyId)))
        put("company_id", emp.companyId)
    }

    fun kyc(k: Kyc) = buildJsonObject {
        val u = store.users.getValue(k.userId)
        put("id", k.id)
        put("address", store.addresses[u.currentAddressId]?.place?.formatted)
        put("first_name", u.firstName)
        put("last_name", u.lastName)
        put("status", k.status)
        put("errors", JsonArray(emptyList()))
        putDate("birthday", u.birthday)
        put("is_kyc_started", true)
        put("user_id", u.id)
    }

    fun address(a: Address) = buildJsonObject {
        val own = viewer?.id == a.userId
        put("id", a.id)
        put("route", a.place.route)
        put("street_number", if (own) a.place.streetNumber else null)
        put("postal_code", a.place.postalCode)
        put("city", a.place.city)
        put("country_code", a.place.countryCode)
        put("country_name", a.place.countryName)
        put("name", a.place.name)
        put("formatted_address", if (own) a.place.formatted else listOfNotNull(a.place.postalCode, a.place.city).joinToString(" "))
        put("floor", if (own) a.floor else null)
        put("codes", if (own) a.codes else null)
        put("timezone", a.place.timezone)
        put("location_lat", if (own) a.place.lat else null)
        put("location_lng", if (own) a.place.lng else null)
        put("approximate_location_lat", (a.place.lat * 100).roundToLong() / 100.0)
        put("approximate_location_lng", (a.place.lng * 100).roundToLong() / 100.0)
        put("user_id", a.userId)
    }

    fun child(c: Child) = buildJsonObject {
        put("id", c.id)
        put("default_picture_url", store.pictures[c.pictureId]?.url)
        put("first_name", c.firstName)
        putDate("birthday", c.birthday)
        put("picture_id", c.pictureId)
        put("user_id", c.userId)
    }

    fun picture(p: Picture) = buildJsonObject { put("id", p.id); put("url", p.url) }

    fun creditCard(c: CreditCard) = buildJsonObject {
        put("id", c.id)
        put("name", c.name)
        put("brand", c.brand)
        put("country", "FR")
        put("last_four_digits", c.lastFour)
        put("payment_method_id", "pm_${c.id}")
        put("expiration_month", c.expMonth)
        put("expiration_year", c.expYear)
        put("user_id", c.userId)
    }

    fun bankAccount(b: BankAccount) = buildJsonObject {
        put("id", b.id)
        put("bank_name", b.bankName)
        put("currency", b.currency)
        put("last_four_digits", b.lastFour)
        put("user_id", b.userId)
    }

    fun device(d: Device) = buildJsonObject {
        put("id", d.id)
        listOf(
            "android_referrer", "app_version", "advertising_id", "device_token", "fcm_token", "ip", "locale",
            "manufacturer", "model", "network_provider", "os", "os_version", "timezone",
        ).forEach { put(it, d.fields[it]) }
        put("height", d.fields["height"]?.toDoubleOrNull()?.toInt())
        put("width", d.fields["width"]?.toDoubleOrNull()?.toInt())
        put("user_id", d.userId)
    }

    fun controlPanel(c: ControlPanel, e: Expand = Expand.NONE) = buildJsonObject {
        put("id", c.id)
        put("categories", c.categories)
        put("max_distance", c.maxDistance)
        put("max_applications", c.maxApplications)
        put("min_price", c.minPrice)
        put("is_filter_applied_to_favorite", c.filterAppliedToFavorite)
        put("is_sybebex_hidden_visible", c.hiddenVisible)
        if (e.has("address")) store.addresses[c.addressId]?.let { put("address", address(it)) }
        put("address_id", c.addressId)
    }

    /** A week day's times in the API's "HH:mm:ss" form, which the app splits in three; the slot keeps "HH:mm". */
    fun weekDay(w: WeekDay) = buildJsonObject {
        put("id", w.id)
        put("local_start_time", LocalTime.parse(w.start).format(TIME))
        put("local_end_time", LocalTime.parse(w.end).format(TIME))
        put("local_number", w.number)
        put("is_active", w.active)
    }

    fun sybebex(s: Sybebex, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        val me = viewer
        val address = store.addresses[s.addressId]
        val booked = s.bookedIntentId?.let { store.intents[it] }
        val babysitterId = booked?.babysitterId
        val past = store.isPast(s)
        put("id", s.id)
        put("description", s.description)
        put("price_unit", s.priceUnit)
        put("currency", "eur")
        put("timezone", address?.place?.timezone ?: "UTC")
        put("school_subject", s.schoolSubject)
        putDate("created_at", s.createdAt)
        putDate("start_time", s.start)
        putDate("local_start_time", s.start)
        putDate("next_local_start_time", nextStart(s))
        putDate("end_time", s.end)
        putDate("local_end_time", s.end)
        put("price", s.price)
        put("category_id", s.categoryId)
        put("nb_active_application_intents", activeIntents(s).size)
        if (me?.id == s.parentId && babysitterId != null) {
            put("number_of_days_to_pay", store.daysOf(s, store.now()).count { store.payDay(s, it).paidByIntentId == null })
        }
        put("school_type", s.schoolType)
        put("is_archived", s.archived)
        put("is_app_payment_desired", s.appPaymentDesired)
        put("is_declaration_desired", s.declarationDesired)
        put("is_booked_in_smart_alert", babysitterId != null && store.isFavorite(s.parentId, babysitterId))
        if (me != null) put("is_me_in_smart_alert", store.isFavorite(s.parentId, me.id))
        put("is_booked_in_favorite", babysitterId != null && store.isFavorite(s.parentId, babysitterId))
        put("is_history_failed", past && babysitterId == null)
        put("is_history_success", past && babysitterId != null)
        if (me != null) put("is_hidden", me.id in s.hiddenFor)
        if (e.has("babysitter")) store.user(babysitterId)?.let { put("babysitter", user(it, e.sub("babysitter"))) }
        put("babysitter_id", babysitterId)
        if (e.has("parent")) store.user(s.parentId)?.let { put("parent", user(it, e.sub("parent"))) }
        put("parent_id", s.parentId)
        if (e.has("start_address")) address?.let { put("start_address", address(it)) }
        put("start_address_id", s.addressId)
        if (e.has("booked_sybebex_application_intent")) booked?.let { put("booked_sybebex_application_intent", intent(it, e.sub("booked_sybebex_application_intent"))) }
        put("booked_sybebex_application_intent_id", s.bookedIntentId)
        if (e.has("joined_sybebex_application_intent") && me != null) {
            store.intents.values.firstOrNull { it.sybebexId == s.id && it.babysitterId == me.id }
                ?.let { put("joined_sybebex_application_intent", intent(it, e.sub("joined_sybebex_application_intent"))) }
        }
        if (e.has("actions")) put("actions", buildJsonObject {
            val own = me?.id == s.parentId
            put("id", s.id)
            put("has_delete", own && !s.archived)
            put("has_edit", own && !past && !s.archived)
            put("has_end", own && !past && s.start.isBefore(store.now()))
            put("has_unbook", own && babysitterId != null && !past)
            put("has_duplicate", own)
        })
        if (e.has("sybebex_affinity_for_control_panel") && me != null) put("sybebex_affinity_for_control_panel", buildJsonObject {
            put("id", "${s.id}_${me.id}")
            put("distance_to_start", address?.let { a -> store.addresses[me.currentAddressId]?.let { distanceKm(a.place, it.place) } })
        })
        if (e.has("last_payment_intent")) store.paymentIntents.values.lastOrNull { it.sybebexId == s.id }
            ?.let { put("last_payment_intent", paymentIntent(it, e.sub("last_payment_intent"))) }
        if (e.has("channels")) put("channels", sublist(store.channels.values.filter { it.sybebexId == s.id && (me?.id == it.parentId || me?.id == it.babysitterId) }.sortedByDescending { it.updatedAt }, e.sub("channels")) { channel(it, e.sub("channels")) })
        if (e.has("children")) put("children", sublist(s.childIds.mapNotNull { store.children[it] }, e.sub("children")) { child(it) })
        if (e.has("favorite_babysitters")) put("favorite_babysitters", sublist(s.favoriteIds.mapNotNull { store.user(it) }, e.sub("favorite_babysitters")) { user(it) })
        if (e.has("last_babysitter_viewers")) put("last_babysitter_viewers", sublist(s.viewers.reversed().mapNotNull { store.user(it) }, e.sub("last_babysitter_viewers")) { user(it) })
        if (e.has("reviews")) put("reviews", sublist(store.reviews.values.filter { it.sybebexId == s.id }, e.sub("reviews")) { review(it, e.sub("reviews")) })
        if (e.has("week_days")) put("week_days", sublist(s.weekDays, e.sub("week_days")) { weekDay(it) })
        if (e.has("application_intents") && me?.id == s.parentId) put("application_intents", sublist(activeIntents(s), e.sub("application_intents")) { intent(it, e.sub("application_intents")) })
        if (e.has("joined_scoring") && me != null) put("joined_scoring", buildJsonObject { put("overall_score", score(s, me)) })
    }

    /** Intents of the offer that still stand: applied, not withdrawn or refused. */
    fun activeIntents(s: Sybebex) = store.intents.values.filter { i ->
        i.sybebexId == s.id && !i.declined && i.applicationId?.let { store.applications[it] }?.let { it.active || it.needConfirm } == true
    }

    /** Home feed score of an offer for a babysitter: favorites first, then common friends, then nearness. */
    fun score(s: Sybebex, me: User): Int {
        val favorite = if (store.isFavorite(s.parentId, me.id)) 1000 else 0
        val friends = (store.friendIds(me.id) intersect store.friendIds(s.parentId)).size * 10
        val distance = store.addresses[s.addressId]?.let { a -> store.addresses[me.currentAddressId]?.let { distanceKm(a.place, it.place) } } ?: 50
        return favorite + friends + (100 - distance).coerceAtLeast(0)
    }

    fun nextStart(s: Sybebex): java.time.LocalDateTime? {
        val now = store.now()
        if (s.weekDays.isEmpty()) return s.start.takeIf { it.isAfter(now) }
        return store.daysOf(s, s.end).asSequence()
            .mapNotNull { day -> s.weekDays.firstOrNull { it.active && it.number == day.weekDayKey }?.let { day.atTime(java.time.LocalTime.parse(it.start)) } }
            .firstOrNull { it.isAfter(now) }
    }

    fun application(a: Application, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        val s = store.sybebexes[a.sybebexId]
        put("id", a.id)
        put("description", a.description)
        put("inactive_reason", a.inactiveReason)
        put("is_active", a.active)
        put("is_ride_back_needed", a.rideBack)
        put("is_confirmation_needed", a.needConfirm)
        put("is_approved_by_parent", a.approvedByParent)
        s?.let { put("is_applicant_in_smart_alert", store.isFavorite(it.parentId, a.babysitterId)) }
        if (e.has("sybebex_application_affinity")) put("sybebex_application_affinity", buildJsonObject {
            put("id", a.id.toString())
            put("distance_to_start", s?.let { store.addresses[it.addressId] }?.let { ad -> store.user(a.babysitterId)?.let { store.addresses[it.currentAddressId] }?.let { distanceKm(ad.place, it.place) } })
        })
        if (e.has("sybebex") && s != null) put("sybebex", sybebex(s, e.sub("sybebex")))
        put("sybebex_id", a.sybebexId)
        if (e.has("babysitter")) store.user(a.babysitterId)?.let { put("babysitter", user(it, e.sub("babysitter"))) }
        put("babysitter_id", a.babysitterId)
        if (e.has("week_days") && s != null) put("week_days", sublist(s.weekDays.filter { it.id in a.weekDayIds }, e.sub("week_days")) { weekDay(it) })
    }

    fun intent(i: Intent, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        val application = i.applicationId?.let { store.applications[it] }
        put("id", i.id)
        store.sybebexes[i.sybebexId]?.let { put("sybebex_category_id", it.categoryId) }
        put("has_declined", i.declined)
        put("has_viewed", i.viewed)
        if (e.has("application")) application?.let { put("application", application(it, e.sub("application"))) }
        put("application_id", i.applicationId)
        if (e.has("babysitter")) store.user(i.babysitterId)?.let { put("babysitter", user(it, e.sub("babysitter"))) }
        if (e.has("babysitter_for_application")) store.user(i.babysitterId)?.let { put("babysitter_for_application", user(it, e.sub("babysitter_for_application"))) }
        put("babysitter_id", i.babysitterId)
    }

    fun channelsOf(u: User) = store.channels.values.filter { it.parentId == u.id || it.babysitterId == u.id }.sortedByDescending { it.updatedAt }

    fun channel(c: Channel, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        put("id", c.id)
        putDate("created_at", c.createdAt)
        putDate("updated_at", c.updatedAt)
        viewer?.let { me -> put("nb_unread_messages", store.messages.values.count { it.channelId == c.id && it.userId != me.id && !it.read }) }
        put("is_visible_by_babysitter", true)
        put("is_visible_by_parent", true)
        if (e.has("application")) store.applications[c.applicationId]?.let { put("application", application(it, e.sub("application"))) }
        put("application_id", c.applicationId)
        if (e.has("application_intent")) store.intents.values.firstOrNull { it.applicationId == c.applicationId }?.let { put("application_intent", intent(it, e.sub("application_intent"))) }
        if (e.has("babysitter")) store.user(c.babysitterId)?.let { put("babysitter", user(it, e.sub("babysitter"))) }
        put("babysitter_id", c.babysitterId)
        if (e.has("sybebex")) store.sybebexes[c.sybebexId]?.let { put("sybebex", sybebex(it, e.sub("sybebex"))) }
        put("sybebex_id", c.sybebexId)
        if (e.has("parent")) store.user(c.parentId)?.let { put("parent", user(it, e.sub("parent"))) }
        put("parent_id", c.parentId)
        if (e.has("messages")) put("messages", sublist(store.messages.values.filter { it.channelId == c.id }.reversed(), e.sub("messages")) { message(it) })
    }

    fun message(m: Message) = buildJsonObject {
        put("id", m.id)
        put("message", m.text)
        put("type", "message")
        put("front_id", m.frontId)
        putDate("created_at", m.createdAt)
        putDate("updated_at", m.createdAt)
        put("is_distributed", true)
        put("is_read", m.read)
        put("channel_id", m.channelId)
        put("user_id", m.userId)
    }

    fun review(r: Review, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        val s = store.sybebexes[r.sybebexId]
        val author = store.user(r.authorId)
        put("id", r.id)
        put("description", r.description)
        putDate("sybebex_at", s?.start)
        putDate("created_at", r.createdAt)
        put("sybebex_id", r.sybebexId)
        put("user_reviewed_id", r.reviewedId)
        put("score", r.score)
        author?.role?.let { put("user_role", role(it)) }
        if (e.has("user")) author?.let { put("user", user(it, e.sub("user"))) }
        put("user_id", r.authorId)
        if (e.has("children") && s != null) put("children", sublist(s.childIds.mapNotNull { store.children[it] }, e.sub("children")) { child(it) })
    }

    fun plan(p: Plan) = buildJsonObject {
        put("id", p.id)
        put("currency", p.currency)
        put("interval", p.interval)
        put("stripe_id", p.stripeId)
        put("amount", p.amount)
        put("interval_count", p.intervalCount)
        put("interval_amount", p.amount / p.intervalCount)
    }

    fun subscription(sub: Subscription, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        put("id", sub.id)
        put("status", sub.status)
        put("stripe_id", "sub_${sub.id}")
        put("stripe_status", sub.status)
        put("timezone", "UTC")
        putDate("ended_at", sub.endedAt)
        putDate("local_current_period_end_at", sub.periodEnd)
        put("user_id", sub.userId)
        if (e.has("plan")) store.plans[sub.planId]?.let { put("plan", plan(it)) }
        put("plan_id", sub.planId)
        if (e.has("payment_intent")) sub.paymentIntentId?.let { store.paymentIntents[it] }?.let { put("payment_intent", paymentIntent(it, e.sub("payment_intent"))) }
    }

    fun paymentIntent(p: PaymentIntent, e: Expand = Expand.NONE): JsonObject = buildJsonObject {
        put("id", p.id)
        put("client_secret", p.clientSecret)
        put("status", p.status)
        putDate("updated_at", p.updatedAt)
        put("amount", p.amount - p.reduction) // what the parent pays: the price less the discount
        put("fees", p.fees)
        put("reduction", p.reduction)
        if (e.has("sybebex")) p.sybebexId?.let { store.sybebexes[it] }?.let { put("sybebex", sybebex(it, e.sub("sybebex"))) }
        put("sybebex_id", p.sybebexId)
        if (e.has("credit_card")) p.creditCardId?.let { store.creditCards[it] }?.let { put("credit_card", creditCard(it)) }
        put("credit_card_id", p.creditCardId)
        if (e.has("discount")) p.discountCode?.let { store.promoCodes[it] }?.let { put("discount", discount(it, true)) }
        put("discount_id", p.discountCode)
        if (e.has("subscription")) p.subscriptionId?.let { store.subscriptions[it] }?.let { put("subscription", subscription(it)) }
        put("subscription_id", p.subscriptionId)
    }

    fun discount(code: PromoCode, used: Boolean) = buildJsonObject {
        put("id", code.code)
        put("code", code.code)
        put("type", code.type)
        put("currency", code.currency)
        put("amount_off", code.amountOff)
        put("percent_off", code.percentOff)
        put("used", used)
    }

    fun payDay(d: PayDay, s: Sybebex) = buildJsonObject {
        val (start, end) = store.dayTimes(s, d)
        put("id", d.id)
        putDate("start_time", start)
        putDate("end_time", end)
        putDate("local_start_time", start)
        putDate("local_end_time", end)
        put("price", store.dayPrice(s, d))
        put("sybebex_id", s.id)
        put("is_active", d.active)
    }

    /** A charge (the app's ChargeSerial), with its card and those of its pay days that are in [days]. */
    fun charge(c: Charge, s: Sybebex, days: List<PayDay>) = buildJsonObject {
        put("id", c.id)
        put("currency", c.currency)
        put("status", "succeeded")
        putDate("created_at", c.createdAt)
        putDate("payout_eta_at", null)
        put("amount", c.amount)
        put("discount_amount", c.discount)
        put("fee", 0)
        put("payer_id", c.payerId)
        put("is_by_cash", c.byCash)
        put("sybebex_id", c.sybebexId)
        c.creditCardId?.let { store.creditCards[it] }?.let { put("credit_card", creditCard(it)) }
        put("credit_card_id", c.creditCardId)
        put("pay_days", envelope(days.filter { it.id in c.payDayIds }.map { payDay(it, s) }))
    }

    /** The days of a booked babysitting up to [until] by ISO week (the app's PayWeekSerial): each week's unpaid days and charges. */
    fun payWeeks(s: Sybebex, until: java.time.LocalDateTime): JsonArray {
        val days = store.daysOf(s, until).map { store.payDay(s, it) }
        return JsonArray(days.groupBy { it.date.get(IsoFields.WEEK_BASED_YEAR) to it.date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) }
            .map { (week, list) ->
                val ids = list.map { it.id }.toSet()
                buildJsonObject {
                    put("id", (s.id.toLong() * 1_000_000L) + week.first * 100L + week.second)
                    put("week_number", week.second)
                    put("year", week.first)
                    put("charges", envelope(store.charges.values.filter { c -> c.payDayIds.any { it in ids } }.map { charge(it, s, list) }))
                    put("unpaid_days", envelope(list.filter { it.paidByIntentId == null }.map { payDay(it, s) }))
                }
            })
    }

    fun toRate(u: User) = store.sybebexes.values.filter { s ->
        val babysitterId = store.babysitterOf(s)
        store.isPast(s) && babysitterId != null && (s.parentId == u.id || babysitterId == u.id) &&
            store.reviews.values.none { it.sybebexId == s.id && it.authorId == u.id }
    }.sortedByDescending { it.end }

    fun distanceKm(a: User, b: User): Int? {
        val pa = store.addresses[a.currentAddressId]?.place ?: return null
        val pb = store.addresses[b.currentAddressId]?.place ?: return null
        return distanceKm(pa, pb)
    }

    fun distanceKm(a: Place, b: Place): Int {
        val r = 6371.0
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2).let { it * it }
        return (2 * r * Math.asin(Math.sqrt(h))).toInt()
    }
}

fun Req.view() = View(store, user)

fun JsonObject.with(key: String, value: JsonElement) = JsonObject(this + (key to value))

fun jsonOf(value: Any?): JsonElement = when (value) {
    null -> kotlinx.serialization.json.JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
