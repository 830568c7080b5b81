// Stand-in for the app's HTTP API (the backend that can't be had here): the account endpoints -
// /user (authWithFirebase, login, me, put, delete, logout, telephone verify, facebook connect),
// /user/picture(s), /device, /control_panel, /child, /employee, /kyc, /charter/sign, /trust_badges
// and the /fake/{status} error endpoints. Sessions are a "session" cookie set at sign-in.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Period
import java.util.Base64

/** Claims of a token: a JWT's payload when the token is one (uid in user_id or sub), else the token itself as uid (with the number of a phone sign-in). */
fun tokenClaims(token: String): Map<String, String> {
    val parts = token.split('.')
    if (parts.size == 3) {
        val payload = runCatching { String(Base64.getUrlDecoder().decode(parts[1].trimEnd('='))) }.getOrNull()
        val json = payload?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
        if (json != null) {
            val claims = json.mapNotNull { (k, v) -> (v as? JsonPrimitive)?.content?.let { k to it } }.toMap()
            val uid = claims["user_id"] ?: claims["sub"] ?: claims["id"]
            if (uid != null) return claims + ("uid" to uid)
        }
    }
    // The Firebase stand-in's phone sign-in (firebase:phone:<number>) vouches for the number it checked.
    if (token.startsWith("firebase:phone:")) return mapOf("uid" to token, "phone_number" to token.removePrefix("firebase:phone:"))
    return mapOf("uid" to token)
}

private fun Req.sessionRes(user: User, status: Int = 200): Res {
    val token = store.newSession(user.id)
    return BackendStub.json(status, View(store, user).user(user, expand), mapOf("Set-Cookie" to "session=$token; Path=/; HttpOnly"))
}

fun Req.userById(id: Int): User = store.user(id) ?: throw notFound("user.user_not_found")

fun userRoutes(r: Routes) {
    r.on("POST", "/user/authWithFirebase", auth = false) {
        val token = str("firebase_token")?.takeIf { it.isNotBlank() } ?: throw ApiError(401, "user.invalid_firebase_token")
        val claims = tokenClaims(token)
        val uid = claims.getValue("uid")
        val facebookId = str("facebook_access_token")?.takeIf { it.isNotBlank() }?.let { tokenClaims(it).getValue("uid") }
        val found = store.users.values.firstOrNull { !it.deleted && it.firebaseUid == uid }
        // A new account is stored only once the sign-in is accepted.
        val user = found ?: User(store.newId(), uid).also {
            it.createdAt = store.now()
            it.email = claims["email"]
        }
        if (user.banned) throw ApiError(418, "banned")
        if (facebookId != null && user.facebookId == null) {
            // A new account for a Facebook id that another account holds would be that person's second account.
            if (store.users.values.any { it.id != user.id && !it.deleted && it.facebookId == facebookId }) {
                throw badRequest(if (found == null) "user.duplicate_account" else "user.facebook_id_already_exists.auth")
            }
            user.facebookId = facebookId
        }
        if (bool("telephone_verified") == true) claims["phone_number"]?.let {
            user.telephone = it
            user.telephoneVerified = true
        }
        store.users[user.id] = user
        sessionRes(user)
    }

    r.on("POST", "/user/telephone/verify") {
        val token = str("firebase_token")?.takeIf { it.isNotBlank() } ?: throw badRequest("user.invalid_firebase_token")
        val phone = tokenClaims(token)["phone_number"] ?: me.telephone ?: throw badRequest("wrong_verified_phone_number")
        if (store.users.values.any { it.id != me.id && !it.deleted && it.telephoneVerified && it.telephone == phone }) {
            throw badRequest("user.phone_number_already_exists")
        }
        me.telephone = phone
        me.telephoneVerified = bool("is_telephone_verified") ?: true
        view().user(me, expand)
    }

    r.on("POST", "/user/facebook/connect") {
        val facebookId = tokenClaims(need("facebook_access_token")).getValue("uid")
        if (store.users.values.any { it.id != me.id && !it.deleted && it.facebookId == facebookId }) throw badRequest("user.facebook_id_already_exists")
        me.facebookId = facebookId
        view().user(me, expand)
    }

    r.on(null, "/user/logout") {
        session?.let { store.sessions.remove(it) }
        BackendStub.json(200, BackendStub.message("logged_out"), mapOf("Set-Cookie" to "session=; Path=/; Max-Age=0"))
    }

    r.on("GET", "/user/pictures") {
        page(store.pictures.values.filter { it.userId == me.id }, { it.id }, { view().picture(it) })
    }

    r.on("POST", "/user/picture") {
        val bytes = files["picture"]
        val id = store.newId()
        val url = if (bytes != null) "${api.url}/pictures/$id" else need("url")
        val picture = Picture(id, me.id, url, bytes)
        store.pictures[id] = picture
        if (bool("is_default") == true || me.currentPictureId == null) me.currentPictureId = id
        if (bytes != null) view().picture(picture) else view().user(me, expand)
    }

    r.on("PUT", "/user/picture/{id}") { (id) ->
        val picture = store.pictures[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("picture.not_found")
        if (bool("is_default") == true) me.currentPictureId = picture.id
        view().picture(picture)
    }

    r.on("PATCH|DELETE", "/user/picture/{id}") { (id) ->
        val picture = store.pictures[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("picture.not_found")
        val others = store.pictures.values.filter { it.userId == me.id && it.id != picture.id }
        if (others.isEmpty()) throw badRequest("picture.last_is_undeletable")
        store.pictures.remove(picture.id)
        if (me.currentPictureId == picture.id) me.currentPictureId = others.last().id
        BackendStub.message("deleted")
    }

    val stored: Req.(String?) -> Res = { id ->
        val picture = store.pictures[id?.toIntOrNull()]?.takeIf { it.bytes != null } ?: throw notFound("picture.not_found")
        Res(200, picture.bytes!!, "image/png")
    }
    r.on("GET", "/pictures/{id}", auth = false) { (id) -> stored(id) }
    // The media server's forms that the app's ImageUrl builds: <media url>/<picture id> and the resizer's
    // <base url>?url=<picture url>, both answered with the stored picture as it is.
    r.on("GET", "/(\\d+)", auth = false) { (id) -> stored(id) }
    r.on("GET", "/", auth = false) { val url = need("url"); stored(store.pictures.values.firstOrNull { it.url == url }?.id?.toString()) }

    r.on("POST", "/user/{id}/login") { (id) ->
        if (!me.admin) throw forbidden("access_required")
        sessionRes(userById(id.toInt()))
    }

    r.on("GET", "/user") { view().user(me, expand) }

    r.on("PUT|PATCH", "/user") {
        val user = me
        str("role")?.let { if (it != "parent" && it != "babysitter") throw badRequest("wrong_value", "role") }
        date("birthday")?.let { birthday ->
            if (Period.between(birthday.toLocalDate(), store.now().toLocalDate()).years < 16) throw ApiError(401, "under_sixteen")
        }
        str("email")?.let { email ->
            if (store.users.values.any { it.id != user.id && !it.deleted && it.email.equals(email, ignoreCase = true) }) throw badRequest("user.email_already_exists")
        }
        str("telephone")?.let { phone ->
            if (store.users.values.any { it.id != user.id && !it.deleted && it.telephone == phone }) throw badRequest("user.phone_number_already_exists")
            if (phone != user.telephone) user.telephoneVerified = false
            user.telephone = phone
        }
        str("first_name")?.let { user.firstName = it }
        str("last_name")?.let { user.lastName = it }
        str("email")?.let { user.email = it }
        date("birthday")?.let { user.birthday = it }
        str("country")?.let { user.country = it }
        str("description")?.let { user.description = it }
        str("education")?.let { user.education = it }
        str("gender")?.let { user.gender = it }
        str("role")?.let { user.role = it }
        bool("is_cgu_accepted")?.let { user.cguAccepted = it }
        bool("is_email_accepted")?.let { user.emailAccepted = it }
        view().user(user, expand)
    }

    r.on("GET", "/user/{id}") { (id) -> view().user(userById(id.toInt()), expand) }

    r.on("DELETE", "/user/{id}") { (id) ->
        if (id.toInt() != me.id) throw forbidden("access_required")
        if (me.subscribed) throw badRequest("user.delete_not_allowed")
        me.deleted = true
        store.sessions.entries.removeIf { it.value == id.toInt() }
        BackendStub.message("deleted")
    }

    r.on("POST", "/device", auth = false) {
        val device = Device(store.newId(), user?.id)
        store.devices[device.id] = device
        params.keys.filter { it != "expand" }.forEach { device.fields[it] = str(it) }
        view().device(device)
    }

    r.on("PUT|PATCH", "/device/{id}", auth = false) { (id) ->
        val device = store.devices[id.toInt()] ?: throw notFound("device.not_found")
        params.keys.filter { it != "expand" }.forEach { device.fields[it] = str(it) }
        user?.let { device.userId = it.id }
        view().device(device)
    }

    r.on("GET", "/device/{id}", auth = false) { (id) ->
        view().device(store.devices[id.toInt()] ?: throw notFound("device.not_found"))
    }

    r.on(null, "/control_panel") {
        val view = view()
        val panel = view.controlPanelOf(me)
        // 0 is no address (the filter sends 0 when it has none).
        str("address_id")?.let { addressId ->
            panel.addressId = addressId.toIntOrNull()?.takeIf { it != 0 }?.let { id ->
                store.addresses[id]?.takeIf { it.userId == me.id }?.id ?: throw notFound("address.not_found")
            }
        }
        str("categories")?.let { panel.categories = it }
        if (has("max_distance")) panel.maxDistance = int("max_distance")
        if (has("max_applications")) panel.maxApplications = int("max_applications")
        if (has("min_price")) panel.minPrice = int("min_price")
        bool("is_filter_applied_to_favorite")?.let { panel.filterAppliedToFavorite = it }
        bool("is_sybebex_hidden_visible")?.let { panel.hiddenVisible = it }
        view.controlPanel(panel, expand)
    }

    r.on("POST", "/child") {
        val child = Child(store.newId(), me.id)
        fillChild(child)
        store.children[child.id] = child
        view().child(child)
    }

    r.on("PUT|POST|PATCH", "/child/{id}") { (id) ->
        val child = store.children[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("child.not_found")
        fillChild(child)
        view().child(child)
    }

    r.on("DELETE", "/child/{id}") { (id) ->
        store.children[id.toInt()]?.takeIf { it.userId == me.id } ?: throw notFound("child.not_found")
        store.children.remove(id.toInt())
        BackendStub.message("deleted")
    }

    r.on("GET", "/employee") {
        val employee = store.employees.values.lastOrNull { it.userId == me.id } ?: throw notFound("employee.no_active_company_found")
        view().employee(employee, expand)
    }

    r.on("POST", "/employee") {
        val email = need("email")
        val company = store.companies.values.firstOrNull { email.substringAfter('@').lowercase() == it.domain }
            ?: throw notFound("employee.no_active_company_found")
        if (store.employees.values.any { it.userId == me.id && it.companyId == company.id }) throw badRequest("employee.already_exists")
        val employee = Employee(store.newId(), me.id, company.id, email)
        store.employees[employee.id] = employee
        view().employee(employee, expand)
    }

    r.on("POST", "/kyc") {
        if (files["picture"] == null) throw badRequest("picture.no_file_selected", "picture")
        val kyc = store.kycs.values.lastOrNull { it.userId == me.id } ?: Kyc(store.newId(), me.id).also { store.kycs[it.id] = it }
        kyc.status = "pending"
        view().kyc(kyc)
    }

    r.on("POST", "/charter/sign") {
        if (store.charters.containsKey(me.id)) throw badRequest("charter.already_signed")
        store.charters[me.id] = store.newId()
        val view = view()
        view.charter(me).let { if (expand.has("user")) it.with("user", view.user(me, expand.sub("user"))) else it }
    }

    r.on("GET", "/trust_badges") {
        val target = int("user_id")?.let { userById(it) } ?: me
        view().badgeTrust(target)
    }

    r.on("GET", "/fake/{status}", auth = false) { (status) ->
        throw when (status) {
            "401" -> ApiError(401, "wrong_credentials")
            "401_under_sixteen" -> ApiError(401, "under_sixteen")
            "402" -> ApiError(402, "subscription_required")
            "418" -> ApiError(418, "banned")
            "426" -> ApiError(426, "upgrade_required")
            "503" -> ApiError(503, "service_unavailable")
            "521" -> ApiError(521, "server_down")
            else -> notFound("not_found")
        }
    }
}

private fun Req.fillChild(child: Child) {
    str("first_name")?.let { child.firstName = it }
    date("birthday")?.let { child.birthday = it }
    files["picture"]?.let { bytes ->
        // A child's picture belongs to no user's own picture list.
        val id = store.newId()
        store.pictures[id] = Picture(id, 0, "${api.url}/pictures/$id", bytes)
        child.pictureId = id
    }
}
