// Stand-in for the app's HTTP API (the backend that can't be had here): the community -
// /community/friends, /friends, /contacts, /user/{id}/common_friends, favorites
// (/favorite_babysitter(s), /favorite_parents, /suggested_favorite_babysitter), godchildren
// (/elderel, /pending_elderel, /suggested_elderel, /pending_godchildren, /user/{id}/godchildren),
// godparent requests (/pelsavex/request, /pending_pelsavex, /user/{id}/godparents), /search,
// /review(s) and /abuse.
package stubs.backend

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun Req.users(ids: Collection<Int>) = ids.mapNotNull { store.user(it) }

private fun Req.userPage(list: List<User>) = page(list, { it.id }, { view().user(it, expand) })

/** Babysitters who have babysat for [parent] and are not yet among their favorites. */
fun Store.suggestedFavorites(parent: User) = sybebexes.values
    .filter { it.parentId == parent.id && isPast(it) }
    .mapNotNull { babysitterOf(it) }
    .distinct()
    .filter { !isFavorite(parent.id, it) && dismissedFavoriteSuggestions[parent.id]?.contains(it) != true }

/** Babysitters who have babysat for [parent] and are not yet their godchildren. */
fun Store.suggestedGodchildren(parent: User) = sybebexes.values
    .filter { it.parentId == parent.id && isPast(it) }
    .mapNotNull { babysitterOf(it) }
    .distinct()
    .filter { it !in godchildrenOf(parent.id) && dismissedGodchildSuggestions[parent.id]?.contains(it) != true }

fun communityRoutes(r: Routes) {
    r.on("GET", "/community/friends") {
        val provenance = when {
            bool("prov_contact") == true -> "contact"
            bool("prov_facebook") == true -> "facebook"
            bool("prov_company") == true -> "company"
            else -> null
        }
        userPage(users(store.friendIds(me.id, provenance)))
    }

    r.on("GET", "/friends") { userPage(users(store.friendIds(me.id))) }

    r.on("POST", "/contacts") {
        val emails = str("emails")?.split(',')?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() }.orEmpty()
        val phones = str("telephones")?.split(',')?.map { it.filter { c -> c.isDigit() }.takeLast(9) }?.filter { it.isNotEmpty() }.orEmpty()
        val found = store.users.values.filter { u ->
            !u.deleted && u.id != me.id &&
                (u.email?.lowercase() in emails || u.telephone?.filter { it.isDigit() }?.takeLast(9)?.let { it in phones } == true)
        }
        found.forEach { store.addFriendship(me.id, it.id, "contact") }
        userPage(found)
    }

    r.on("GET", "/user/{id}/common_friends") { (id) ->
        userPage(users(store.friendIds(me.id) intersect store.friendIds(userById(id.toInt()).id)))
    }

    r.on("GET", "/user/{id}/godparents") { (id) -> userPage(users(store.godparentsOf(userById(id.toInt()).id))) }

    r.on("GET", "/user/{id}/godchildren") { (id) -> userPage(users(store.godchildrenOf(userById(id.toInt()).id))) }

    r.on("GET", "/pending_godchildren") {
        userPage(users(store.godships.filter { it.godparentId == me.id && it.status == "pending" }.map { it.godchildId }))
    }

    r.on("POST", "/pelsavex/request") {
        val godparent = userById(int("pelsavex_id") ?: throw badRequest("required_fields", "pelsavex_id"))
        askGodparent(godparent)
        view().user(if (bool("return_pelsavex") == false) me else godparent, expand)
    }

    r.on("POST", "/pending_pelsavex") {
        ids("pelsavex_ids").mapNotNull { store.user(it) }.forEach { askGodparent(it) }
        view().user(me, expand)
    }

    r.on("POST", "/elderel") {
        val godchild = userById(int("elderel_id") ?: throw badRequest("required_fields", "elderel_id"))
        if (godchild.id == me.id) throw badRequest("wrong_value", "elderel_id")
        val godship = store.godships.firstOrNull { it.godparentId == me.id && it.godchildId == godchild.id }
            ?: Godship(me.id, godchild.id).also { store.godships += it }
        godship.status = "accepted"
        view().user(if (bool("return_elderel") == false) me else godchild, expand)
    }

    r.on("PUT|DELETE", "/elderel/{id}") { (id) ->
        val godchild = userById(id.toInt())
        store.godships.removeIf { it.godparentId == me.id && it.godchildId == godchild.id && it.status == "accepted" }
        view().user(if (bool("return_elderel") == false) me else godchild, expand)
    }

    r.on("PUT|DELETE", "/pending_elderel/{id}") { (id) ->
        val godchild = userById(id.toInt())
        store.godships.filter { it.godparentId == me.id && it.godchildId == godchild.id && it.status == "pending" }.forEach { it.status = "declined" }
        view().user(if (bool("return_elderel") == false) me else godchild, expand)
    }

    r.on("PUT|DELETE", "/suggested_elderel/{id}") { (id) ->
        val godchild = userById(id.toInt())
        store.dismissedGodchildSuggestions.getOrPut(me.id) { mutableSetOf() } += godchild.id
        view().user(if (bool("return_elderel") == false) me else godchild, expand)
    }

    r.on("POST", "/favorite_babysitter") {
        val babysitter = userById(int("babysitter_id") ?: throw badRequest("required_fields", "babysitter_id"))
        if (babysitter.id == me.id) throw badRequest("wrong_value", "babysitter_id")
        store.favorites.getOrPut(me.id) { linkedSetOf() } += babysitter.id
        view().user(if (bool("return_favorite") == false) me else babysitter, expand)
    }

    r.on("DELETE", "/favorite_babysitter/{id}") { (id) ->
        val babysitter = userById(id.toInt())
        if (store.favorites[me.id]?.remove(babysitter.id) != true) throw badRequest("not_a_favorite")
        view().user(if (bool("return_favorite") == false) me else babysitter, expand)
    }

    r.on("DELETE", "/suggested_favorite_babysitter/{id}") { (id) ->
        val babysitter = userById(id.toInt())
        store.dismissedFavoriteSuggestions.getOrPut(me.id) { mutableSetOf() } += babysitter.id
        view().user(if (bool("return_favorite") == false) me else babysitter, expand)
    }

    r.on("GET", "/favorite_babysitters") {
        val view = view()
        val favorites = users(store.favorites[me.id].orEmpty())
        val place = store.addresses[int("address_id")]?.place
        val sorted = if (place == null) favorites else favorites.sortedBy { u -> store.addresses[u.currentAddressId]?.place?.let { view.distanceKm(it, place) } ?: Int.MAX_VALUE }
        userPage(sorted)
    }

    r.on("GET", "/favorite_parents") {
        userPage(users(store.favorites.filterValues { me.id in it }.keys))
    }

    r.on("GET|POST", "/search") {
        val query = str("q")?.trim()?.lowercase().orEmpty()
        val without = ids("without").toSet()
        val role = str("role")
        val found = store.users.values.filter { u ->
            !u.deleted && !u.banned && u.id != me.id && u.id !in without && (role == null || u.role == role) &&
                listOfNotNull(u.firstName, u.lastName).joinToString(" ").lowercase().contains(query)
        }
        userPage(found)
    }

    r.on("POST", "/review") {
        val s = sybebexById(int("sybebex_id") ?: throw badRequest("required_fields", "sybebex_id"))
        val babysitterId = store.babysitterOf(s) ?: throw badRequest("sybebex_not_booked")
        val reviewed = when (me.id) {
            s.parentId -> babysitterId
            babysitterId -> s.parentId
            else -> throw forbidden("access_required")
        }
        if (!store.isPast(s)) throw badRequest("sybebex.need_to_be_booked")
        if (store.reviews.values.any { it.sybebexId == s.id && it.authorId == me.id }) throw badRequest("already_reviewed")
        val review = Review(store.newId(), me.id, reviewed, s.id, str("score")?.toDoubleOrNull(), str("description"), str("private_description"), store.now())
        store.reviews[review.id] = review
        view().review(review, expand)
    }

    r.on("GET|PATCH|POST", "/reviews") {
        val target = int("user_id")?.let { userById(it) } ?: me
        page(store.reviews.values.filter { it.reviewedId == target.id }.reversed(), { it.id }, { view().review(it, expand) })
    }

    r.on("POST", "/abuse") {
        val reason = need("reason")
        val id = store.newId()
        store.abuses[id] = mapOf(
            "reporter_id" to me.id.toString(), "reason" to reason, "user_reported_id" to str("user_reported_id"),
            "sybebex_reported_id" to str("sybebex_reported_id"), "application_reported_id" to str("application_reported_id"),
        )
        buildJsonObject { put("id", id) }
    }
}

private fun Req.askGodparent(godparent: User) {
    if (godparent.id == me.id) throw badRequest("wrong_value", "pelsavex_id")
    val existing = store.godships.firstOrNull { it.godparentId == godparent.id && it.godchildId == me.id }
    when {
        existing == null -> store.godships += Godship(godparent.id, me.id)
        existing.status == "declined" -> existing.status = "pending"
    }
}
