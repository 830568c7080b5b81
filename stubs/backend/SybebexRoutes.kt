// Stand-in for the app's HTTP API (the backend that can't be had here): babysitting offers and the
// applications to them - /sybebex (post, get, put info/time, end, archive, hide, decline, unpaid
// days), /application and /applications (post, get, put info / withdraw, accept, decline),
// /application_intent(s), the home feeds (/home/parent, /home/babysitter/day, days2, favorite,
// without_favorite, /babysitter_booked_babysittings) and the history lists.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import java.time.Duration
import java.time.LocalDate

fun Req.sybebexById(id: Int): Sybebex = store.sybebexes[id] ?: throw notFound("sybebex.not_found")
fun Req.ownSybebex(id: Int): Sybebex = sybebexById(id).also { if (it.parentId != me.id) throw forbidden("access_required") }

private fun Req.fillSybebex(s: Sybebex, isNew: Boolean) {
    val start = date("local_start_time") ?: if (isNew) throw badRequest("required_fields", "local_start_time") else s.start
    val end = date("local_end_time") ?: if (isNew) throw badRequest("required_fields", "local_end_time") else s.end
    if (!end.isAfter(start)) throw badRequest("end_time_lower_than_start_time")
    if (start.isBefore(store.now()) && (isNew || start != s.start) && bool("allow_start_time_in_past") != true) throw badRequest("cannot_start_in_the_past")
    s.start = start
    s.end = end
    if (!has("price") && !isNew) return
    str("start_address_id")?.let { id ->
        val address = store.addresses[id.toIntOrNull()]?.takeIf { it.userId == me.id } ?: throw notFound("address.not_found")
        s.addressId = address.id
    } ?: if (isNew) throw badRequest("need_address") else Unit
    s.price = int("price")
    s.priceUnit = str("price_unit") ?: s.priceUnit
    if (has("description")) s.description = str("description")
    bool("is_app_payment_desired")?.let { s.appPaymentDesired = it }
    bool("is_declaration_desired")?.let { s.declarationDesired = it }
    if (has("children_ids")) s.childIds = ids("children_ids").filter { store.children[it]?.userId == me.id }
    if (has("favorite_babysitters_ids")) s.favoriteIds = ids("favorite_babysitters_ids").filter { store.isFavorite(me.id, it) }
    s.schoolType = int("school_type")
    s.schoolSubject = str("school_subject")
    // "1:0900_1730" is Tuesday from 09:00 to 17:30.
    s.weekDays = str("week_days")?.split(',')?.mapNotNull { key ->
        val number = key.substringBefore(':').trim().toIntOrNull() ?: return@mapNotNull null
        val times = key.substringAfter(':').split('_').map { it.trim().padStart(4, '0') }
        if (times.size != 2) return@mapNotNull null
        WeekDay(store.newId(), number, times[0].take(2) + ":" + times[0].drop(2), times[1].take(2) + ":" + times[1].drop(2))
    }.orEmpty()
    s.categoryId = when {
        s.schoolType != null || !s.schoolSubject.isNullOrBlank() -> 4
        s.weekDays.isNotEmpty() -> 2
        Duration.between(s.start, s.end).toHours() >= 24 -> 3
        else -> 1
    }
}

/** Offers a babysitter may apply to: open, not theirs, not full, within their control panel. */
fun Req.openOffersFor(me: User, includeHidden: Boolean = false): List<Sybebex> {
    val view = view()
    val panel = view.controlPanelOf(me)
    // The panel names the kinds as the app's filter does; an offer's category is the kind's code (1 to 4).
    val kinds = listOf("one_time", "recurrent", "long_time", "tutoring")
    val categories = panel.categories?.split(',')?.map { kinds.indexOf(it.trim()) + 1 }?.filter { it > 0 }?.toSet().orEmpty()
    val myPlace = store.addresses[panel.addressId ?: me.currentAddressId]?.place
    return store.sybebexes.values.filter { s ->
        val favorite = store.isFavorite(s.parentId, me.id)
        val filtered = !favorite || panel.filterAppliedToFavorite == true
        s.parentId != me.id && !s.archived && !store.isPast(s) && s.bookedIntentId == null &&
            store.intents.values.none { it.sybebexId == s.id && it.babysitterId == me.id && it.declined } &&
            (includeHidden || panel.hiddenVisible == true || me.id !in s.hiddenFor) &&
            (!filtered || categories.isEmpty() || s.categoryId in categories) &&
            (!filtered || panel.minPrice == null || (s.price ?: 0) >= panel.minPrice!!) &&
            (!filtered || panel.maxDistance == null || myPlace == null ||
                store.addresses[s.addressId]?.place?.let { view.distanceKm(it, myPlace) * 1000 <= panel.maxDistance!! } != false)
    }
}

private fun Req.offersOn(offers: List<Sybebex>, day: LocalDate): List<Sybebex> {
    val view = view()
    val onDay = offers.filter { s -> store.daysOf(s, s.end).contains(day) }
    return if (str("sorting") == "score") onDay.sortedByDescending { view.score(it, me) } else onDay.sortedBy { it.start }
}

private fun Req.dayJson(day: LocalDate, offers: List<Sybebex>, limit: Int) = buildJsonObject {
    val view = view()
    putDate("day", day.atStartOfDay())
    put("babysittings", envelope(offers.take(limit).map { view.sybebex(it, expand) }, offers.size, offers.size > limit))
}

private fun Req.days(offers: List<Sybebex>): JsonArray {
    val first = date("last_day")?.toLocalDate()?.plusDays(1) ?: store.now().toLocalDate()
    val count = int("nb_days") ?: 7
    val perDay = int("limit_per_day") ?: 5
    val last = offers.maxOfOrNull { it.end.toLocalDate() } ?: first
    return JsonArray(generateSequence(first) { it.plusDays(1) }
        .takeWhile { !it.isAfter(last) }
        .map { it to offersOn(offers, it) }
        .filter { it.second.isNotEmpty() }
        .take(if (has("nb_days") || !has("limit")) count else limit())
        .map { (day, list) -> dayJson(day, list, perDay) }
        .toList())
}

fun Req.unbook(s: Sybebex) {
    s.bookedIntentId = null
}

fun sybebexRoutes(r: Routes) {
    r.on("POST", "/sybebex") {
        val s = Sybebex(store.newId(), me.id)
        fillSybebex(s, isNew = true)
        s.createdAt = store.now()
        store.sybebexes[s.id] = s
        view().sybebex(s, expand)
    }

    r.on("GET", "/sybebex/{id}") { (id) ->
        val s = sybebexById(id.toInt())
        if (s.parentId != me.id) {
            s.viewers.remove(me.id)
            s.viewers.add(me.id)
        }
        view().sybebex(s, expand)
    }

    r.on("PUT|PATCH", "/sybebex/{id}") { (id) ->
        val s = ownSybebex(id.toInt())
        val before = s.start to s.end
        fillSybebex(s, isNew = false)
        if (before != (s.start to s.end)) {
            // A change of time asks every applicant who is not booked to confirm again.
            store.applications.values.filter { it.sybebexId == s.id && it.active && store.bookedApplication(s)?.id != it.id }.forEach {
                it.needConfirm = true
                it.inactiveReason = "applicant_need_to_confirm"
            }
        }
        view().sybebex(s, expand)
    }

    r.on("POST|PUT", "/sybebex/{id}/end") { (id) ->
        val s = ownSybebex(id.toInt())
        s.end = maxOf(store.now(), s.start.plusMinutes(1))
        view().sybebex(s, expand)
    }

    r.on("POST|PUT", "/sybebex/{id}/archive") { (id) ->
        val s = ownSybebex(id.toInt())
        val paid = store.paymentIntents.values.any { it.sybebexId == s.id && it.status == "succeeded" }
        if (paid || store.reviews.values.any { it.sybebexId == s.id }) throw badRequest("cannot_archive_reviewed_or_paid")
        s.archived = true
        view().sybebex(s, expand)
    }

    r.on("POST|PUT", "/sybebex/{id}/hide") { (id) ->
        val s = sybebexById(id.toInt())
        if (s.parentId == me.id) throw badRequest("cannot_hide")
        s.hiddenFor += me.id
        view().sybebex(s, expand)
    }

    r.on("POST|PUT", "/sybebex/{id}/decline") { (id) ->
        val s = sybebexById(id.toInt())
        if (s.parentId == me.id) throw badRequest("cannot_decline")
        val intent = store.intents.values.firstOrNull { it.sybebexId == s.id && it.babysitterId == me.id }
            ?: Intent(store.newId(), s.id, me.id).also { store.intents[it.id] = it }
        intent.declined = true
        view().sybebex(s, expand)
    }

    r.on("GET", "/sybebex/{id}/unpaid_days") { (id) ->
        val s = sybebexById(id.toInt())
        if (s.parentId != me.id && store.babysitterOf(s) != me.id) throw forbidden("access_required")
        if (store.babysitterOf(s) == null) throw badRequest("sybebex_not_booked")
        view().payWeeks(s, date("actual_datetime") ?: store.now())
    }

    r.on("POST", "/application") {
        val s = sybebexById(int("sybebex_id") ?: throw badRequest("required_fields", "sybebex_id"))
        if (s.parentId == me.id) throw badRequest("selfish_bastard")
        if (s.archived) throw badRequest("archived")
        if (store.isPast(s)) throw badRequest("too_late")
        if (s.bookedIntentId != null) throw badRequest("already_booked")
        val intent = store.intents.values.firstOrNull { it.sybebexId == s.id && it.babysitterId == me.id }
        if (intent?.applicationId?.let { store.applications[it] }?.active == true) throw badRequest("already_applied")
        val weekDayIds = ids("week_days_ids")
        if (weekDayIds.isNotEmpty() && s.weekDays.isEmpty()) throw badRequest("cannot_add_week_days_if_not_recurrent")
        val application = Application(store.newId(), s.id, me.id).apply {
            description = str("description")
            rideBack = bool("is_ride_back_needed") ?: false
            this.weekDayIds = weekDayIds.filter { w -> s.weekDays.any { it.id == w } }.ifEmpty { s.weekDays.filter { it.active }.map { it.id } }
        }
        store.applications[application.id] = application
        (intent ?: Intent(store.newId(), s.id, me.id).also { store.intents[it.id] = it }).apply {
            applicationId = application.id
            declined = false
            viewed = false
        }
        view().application(application, expand)
    }

    r.on("GET", "/applications") {
        val mine = store.applications.values.filter { it.babysitterId == me.id }.reversed()
        val section = when (str("section")) {
            // A babysitting that has passed leaves the active ones (and their withdraw button): a booked one is in the passed tab.
            "active" -> mine.filter { it.active && !it.needConfirm && !store.isPast(sybebexById(it.sybebexId)) }
            "need_to_confirm" -> mine.filter { it.needConfirm }
            "inactive" -> mine.filter { !it.active && it.inactiveReason != "applicant_withdrew" }
            "withdrawn" -> mine.filter { it.inactiveReason == "applicant_withdrew" }
            else -> mine
        }
        page(section, { it.id }, { view().application(it, expand) })
    }

    r.on("GET", "/application/{id}") { (id) -> view().application(applicationFor(id.toInt(), parentOrBabysitter = true), expand) }

    r.on("PUT|PATCH", "/application/{id}") { (id) ->
        val application = store.applications[id.toInt()]?.takeIf { it.babysitterId == me.id } ?: throw notFound("application.not_found")
        val s = sybebexById(application.sybebexId)
        if (bool("is_active") == false) {
            application.active = false
            application.needConfirm = false
            application.inactiveReason = "applicant_withdrew"
            if (store.bookedApplication(s)?.id == application.id) unbook(s)
        } else {
            if (application.inactiveReason == "parent_refused") throw badRequest("application.rejected")
            if (has("description")) application.description = str("description")
            bool("is_ride_back_needed")?.let { application.rideBack = it }
            if (has("week_days_ids")) application.weekDayIds = ids("week_days_ids").filter { w -> s.weekDays.any { it.id == w } }
            application.active = true
            application.needConfirm = false
            application.inactiveReason = null
        }
        view().application(application, expand)
    }

    r.on("POST|PUT", "/application/{id}/accept") { (id) ->
        val application = applicationFor(id.toInt(), parentOrBabysitter = false)
        val s = sybebexById(application.sybebexId)
        if (!application.active) throw badRequest("application.cannot_accept")
        if (application.needConfirm) throw badRequest("need_applicant_confirmation")
        if (s.bookedIntentId != null && store.bookedApplication(s)?.id != application.id) throw badRequest("already_booked")
        val intent = store.intents.values.first { it.applicationId == application.id }
        s.bookedIntentId = intent.id
        application.approvedByParent = true
        store.applications.values.filter { it.sybebexId == s.id && it.id != application.id && it.active }.forEach {
            it.active = false
            it.inactiveReason = "applicant_not_chosen"
        }
        view().application(application, expand)
    }

    r.on("POST|PUT", "/application/{id}/decline") { (id) ->
        val application = applicationFor(id.toInt(), parentOrBabysitter = false)
        val s = sybebexById(application.sybebexId)
        if (application.inactiveReason == "parent_refused") throw badRequest("application.cannot_decline")
        application.active = false
        application.approvedByParent = false
        application.inactiveReason = "parent_refused"
        if (store.bookedApplication(s)?.id == application.id) unbook(s)
        view().application(application, expand)
    }

    r.on("GET", "/application_intent/{id}") { (id) ->
        val intent = store.intents[id.toInt()] ?: throw notFound("not_found")
        val s = sybebexById(intent.sybebexId)
        if (s.parentId != me.id && intent.babysitterId != me.id) throw forbidden("access_required")
        if (s.parentId == me.id) intent.viewed = true
        view().intent(intent, expand)
    }

    r.on("GET", "/application_intents") {
        val s = ownSybebex(int("sybebex_id") ?: throw badRequest("required_fields", "sybebex_id"))
        val parentFriends = store.friendIds(s.parentId) + store.godparentsOf(s.parentId) + store.godchildrenOf(s.parentId)
        val intents = view().activeIntents(s).filter { i ->
            val favorite = store.isFavorite(s.parentId, i.babysitterId)
            val relation = !favorite && (i.babysitterId in parentFriends || (store.friendIds(i.babysitterId) intersect parentFriends).isNotEmpty())
            when (str("section")) {
                "smart_alert" -> favorite
                "relation_in_common" -> relation
                "other" -> !favorite && !relation
                else -> true
            }
        }
        page(intents, { it.id }, { view().intent(it, expand) })
    }

    r.on("GET", "/home/parent") {
        val view = view()
        val mine = store.sybebexes.values.filter { s ->
            s.parentId == me.id && !s.archived &&
                (!store.isPast(s) || s in view.toRate(me) || (store.babysitterOf(s) != null && store.daysOf(s, s.end).any { store.payDay(s, it).paidByIntentId == null }))
        }.sortedBy { it.start }
        page(mine, { it.id }, { view.sybebex(it, expand) })
    }

    r.on("GET", "/home/babysitter/day") {
        val day = date("day")?.toLocalDate() ?: store.now().toLocalDate()
        val offers = offersOn(openOffersFor(me), day)
        val after = int("last_id")?.let { id -> offers.indexOfFirst { it.id == id } + 1 } ?: 0
        dayJson(day, offers.drop(after), limit())
    }

    r.on("GET", "/home/babysitter/days2") { days(openOffersFor(me)) }

    r.on("GET", "/home/babysitter/without_favorite") {
        days(openOffersFor(me).filter { !store.isFavorite(it.parentId, me.id) && me.id !in it.favoriteIds })
    }

    r.on("GET", "/home/babysitter/favorite") {
        val view = view()
        val offers = openOffersFor(me).filter { store.isFavorite(it.parentId, me.id) || me.id in it.favoriteIds }
            .sortedBy { view.nextStart(it) ?: it.start }
        page(offers, { it.id }, { view.sybebex(it, expand) })
    }

    r.on("GET", "/babysitter_booked_babysittings") {
        val booked = store.sybebexes.values.filter { store.babysitterOf(it) == me.id && !store.isPast(it) }.sortedBy { it.start }
        page(booked, { it.id }, { view().sybebex(it, expand) })
    }

    r.on("GET|POST", "/parent_sybebex_history_success") {
        history(store.sybebexes.values.filter { it.parentId == me.id && store.isPast(it) && store.babysitterOf(it) != null })
    }

    r.on("GET|POST", "/parent_sybebex_history_failed") {
        history(store.sybebexes.values.filter { it.parentId == me.id && store.babysitterOf(it) == null && (store.isPast(it) || it.archived) })
    }

    r.on("GET|POST", "/babysitter_sybebex_history") {
        history(store.sybebexes.values.filter { store.babysitterOf(it) == me.id && store.isPast(it) })
    }

    r.on("GET|POST", "/babysittings_to_rate") { history(view().toRate(me)) }
}

private fun Req.history(list: List<Sybebex>) = page(list.sortedByDescending { it.end }, { it.id }, { view().sybebex(it, expand) })

/** An application seen by the parent of its offer (accept, decline) or also by its babysitter (get). */
private fun Req.applicationFor(id: Int, parentOrBabysitter: Boolean): Application {
    val application = store.applications[id] ?: throw notFound("application.not_found")
    val parentId = store.sybebexes[application.sybebexId]?.parentId
    if (parentId != me.id && !(parentOrBabysitter && application.babysitterId == me.id)) throw forbidden("access_required")
    return application
}
