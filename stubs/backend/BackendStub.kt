// Stand-in for the app's HTTP API (the backend that can't be had here): a small working server on
// loopback, with an in-memory store, for the paths that the app's Ktor services send. This file holds
// its public API (start, stop, url, test-only calls), the HTTP/1.1 plumbing (one port for the REST
// calls and the chat websocket upgrade; routing, request bodies, session cookie, error bodies) and
// the start command.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDateTime

/** An answer with an error status; the body is the app's ResponseError shape. */
class ApiError(val status: Int, val code: String, val description: String = code, val field: String? = null) : Exception(code)

/** A raw answer: a status, a body and extra headers. */
class Res(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

fun notFound(code: String) = ApiError(404, code)
fun badRequest(code: String, field: String? = null) = ApiError(400, code, code, field)
fun forbidden(code: String) = ApiError(403, code)

/** One request: its path, its parameters from the query, a form, a multipart or a JSON body, and its session. */
class Req(
    val store: Store,
    val api: BackendStub,
    val method: String,
    val path: String,
    val params: Map<String, JsonElement>,
    val files: Map<String, ByteArray>,
    val session: String?,
) {
    val user: User? get() = session?.let { store.sessions[it] }?.let { store.user(it) }
    val me: User get() = user ?: throw ApiError(401, "wrong_credentials")
    val expand: Expand by lazy { Expand.parse(str("expand")) }

    fun has(key: String) = params[key].let { it != null && it !is JsonNull && !(it is JsonPrimitive && it.content == "null") }

    fun str(key: String): String? = when (val value = params[key]) {
        null, is JsonNull -> null
        is JsonPrimitive -> value.content.takeIf { it != "null" }
        is JsonArray -> value.joinToString(",") { (it as? JsonPrimitive)?.content ?: it.toString() }
        is JsonObject -> value.toString()
    }

    fun int(key: String) = str(key)?.trim()?.toDoubleOrNull()?.toInt()
    fun bool(key: String) = str(key)?.trim()?.lowercase()?.let { it == "true" || it == "1" }
    fun date(key: String) = Dates.parse(str(key))
    fun ids(key: String) = str(key)?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
    fun limit(default: Int = 20) = int("limit")?.takeIf { it > 0 } ?: default

    fun need(key: String): String = str(key)?.takeIf { it.isNotBlank() } ?: throw badRequest("required_fields", key)
}

class Route(val methods: Set<String>?, val regex: Regex, val auth: Boolean, val handler: Req.(List<String>) -> Any)

class Routes {
    val list = mutableListOf<Route>()

    /** pattern "/sybebex/{id}/end"; methods "GET|POST", or null for any method. */
    fun on(methods: String?, pattern: String, auth: Boolean = true, handler: Req.(List<String>) -> Any) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[a-z_]+\\}"), "([^/]+)") + "/?$")
        list += Route(methods?.split('|')?.toSet(), regex, auth, handler)
    }
}

class BackendStub private constructor(private val server: ServerSocket) {
    val store = Store()
    private val routes = Routes()

    /** Base URL of the HTTP API, for the app's RemoteUrls host. */
    val url: String get() = "http://127.0.0.1:${server.localPort}"

    /** Base URL of the chat websocket (the same port), for the app's RemoteUrls webSocketHost. */
    val webSocketUrl: String get() = "ws://127.0.0.1:${server.localPort}"

    internal val sockets = ChatSockets(this)

    init {
        userRoutes(routes)
        sybebexRoutes(routes)
        chatRoutes(routes)
        communityRoutes(routes)
        paymentRoutes(routes)
        placeRoutes(routes)
        seedPlans(store)
    }

    private val openSockets = java.util.Collections.synchronizedSet(mutableSetOf<Socket>())

    /** Closes the port and every open connection, so no pooled client connection reaches this store again. */
    fun stop() {
        server.close()
        sockets.close()
        synchronized(openSockets) { openSockets.forEach { runCatching { it.close() } } }
    }

    // Test-only calls: the only way a user becomes subscribed or a payment paid.

    fun setSubscribed(userId: Int, subscribed: Boolean) = synchronized(store) {
        val user = store.user(userId) ?: throw IllegalArgumentException("no user $userId")
        user.subscribed = subscribed
        val existing = store.subscriptionOf(userId)
        if (existing == null && subscribed) {
            Subscription(store.newId(), userId, store.plans.keys.first()).also { store.subscriptions[it.id] = it }
        }
        store.subscriptionOf(userId)?.let { subscription ->
            subscription.status = if (subscribed) "active" else "canceled"
            subscription.periodEnd = if (subscribed) store.now().plusMonths(1) else subscription.periodEnd
            subscription.endedAt = if (subscribed) null else store.now()
        }
    }

    fun setPaymentPaid(paymentIntentId: Int) = synchronized(store) {
        val intent = store.paymentIntents[paymentIntentId] ?: throw IllegalArgumentException("no payment intent $paymentIntentId")
        intent.status = "succeeded"
        intent.updatedAt = store.now()
        intent.payDayIds.forEach { store.payDays[it]?.paidByIntentId = intent.id }
        intent.subscriptionId?.let { store.subscriptions[it] }?.let { setSubscribed(it.userId, true) }
        if (intent.sybebexId != null && intent.payDayIds.isEmpty()) {
            store.sybebexes[intent.sybebexId!!]?.let { s ->
                store.daysOf(s, s.end).forEach { day -> store.payDay(s, day).paidByIntentId = intent.id }
            }
        }
        // A babysitting's paid intent is a card charge of the days it paid.
        intent.sybebexId?.let { sybebexId ->
            val days = store.payDays.values.filter { it.paidByIntentId == intent.id }.map { it.id }
            val charge = Charge(store.newId(), intent.userId, sybebexId, intent.amount, "eur", false, days)
            charge.creditCardId = intent.creditCardId
            charge.discount = intent.reduction
            charge.createdAt = store.now()
            store.charges[charge.id] = charge
        }
    }

    fun setBanned(userId: Int, banned: Boolean) = synchronized(store) { store.user(userId)?.banned = banned }
    fun setAdmin(userId: Int, admin: Boolean) = synchronized(store) { store.user(userId)?.admin = admin }
    fun setNow(now: LocalDateTime?) = synchronized(store) { store.fixedNow = now }
    fun addFriends(a: Int, b: Int, provenance: String) = synchronized(store) { store.addFriendship(a, b, provenance) }

    fun addPlace(
        placeId: String, name: String, formattedAddress: String, lat: Double, lng: Double,
        route: String? = null, streetNumber: String? = null, postalCode: String? = null, city: String? = null,
        countryCode: String? = "FR", countryName: String? = "France", timezone: String = "Europe/Paris",
    ) = synchronized(store) {
        store.places[placeId] = Place(placeId, name, formattedAddress, route, streetNumber, postalCode, city, countryCode, countryName, lat, lng, timezone)
    }

    fun addCompany(name: String, emailDomain: String): Int = synchronized(store) {
        Company(store.newId(), name, emailDomain.lowercase()).also { store.companies[it.id] = it }.id
    }

    fun addPromoCode(code: String, amountOff: Int?, percentOff: Double?, currency: String? = "eur", type: String = "promo_code") =
        synchronized(store) { store.promoCodes[code] = PromoCode(code, type, amountOff, percentOff, currency) }

    /** The id of the user a session cookie value belongs to. */
    fun userIdOfSession(session: String): Int? = synchronized(store) { store.sessions[session] }

    private fun accept() {
        Thread({
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                openSockets += socket
                // A connection taken as stop() closed the port missed its sweep: the clients' shared pool would
                // keep it, and the next test's calls would reach this stopped store.
                if (server.isClosed) runCatching { socket.close() }.also { break }
                Thread({
                    runCatching { serve(socket) }
                    runCatching { socket.close() }
                    openSockets -= socket
                }, "backend-stub").apply { isDaemon = true }.start()
            }
        }, "backend-stub-accept").apply { isDaemon = true }.start()
    }

    /** Serves one connection: HTTP/1.1 requests one after another, or a websocket after an upgrade. */
    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream().buffered()
        while (true) {
            val requestLine = readLine(input)?.takeIf { it.isNotEmpty() } ?: return
            val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }
                .map { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }.toList()
            fun header(name: String) = headers.firstOrNull { it.first == name }?.second
            val method = requestLine.substringBefore(' ').uppercase()
            // A target that opens with "//" (a base url with its slash, joined with "/") is a path, not an authority.
            val uri = URI(requestLine.substringAfter(' ').substringBeforeLast(' ').replace(Regex("^/+"), "/"))
            val cookies = headers.filter { it.first == "cookie" }.map { it.second }
            if (header("upgrade").equals("websocket", ignoreCase = true)) {
                sockets.upgrade(input, out, uri.path, header("sec-websocket-key"), sessionOf(cookies))
                return
            }
            if (header("expect").equals("100-continue", ignoreCase = true)) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".toByteArray())
                out.flush()
            }
            val body = when {
                header("transfer-encoding")?.contains("chunked", ignoreCase = true) == true -> readChunked(input)
                else -> ByteArray(header("content-length")?.toIntOrNull() ?: 0).also { input.readFully(it) }
            }
            val res = try {
                val req = readRequest(method, uri, header("content-type").orEmpty(), body, cookies)
                synchronized(store) { dispatch(req) }
            } catch (e: ApiError) {
                errorRes(e)
            } catch (e: Exception) {
                errorRes(ApiError(500, "internal_error", e.toString()))
            }
            writeResponse(out, res)
            if (header("connection").equals("close", ignoreCase = true)) return
        }
    }

    private fun writeResponse(out: OutputStream, res: Res) {
        val head = StringBuilder("HTTP/1.1 ${res.status} ${if (res.status < 400) "OK" else "Error"}\r\n")
        head.append("Content-Type: ${res.contentType}\r\nContent-Length: ${res.body.size}\r\n")
        res.headers.forEach { (k, v) -> head.append("$k: $v\r\n") }
        head.append("\r\n")
        out.write(head.toString().toByteArray())
        out.write(res.body)
        out.flush()
    }

    private fun sessionOf(cookies: List<String>): String? = cookies
        .flatMap { it.split(';') }
        .map { it.trim() }
        .filter { it.startsWith("session=") }
        .map { it.removePrefix("session=") }
        .firstOrNull { synchronized(store) { store.sessions.containsKey(it) } }

    private fun dispatch(req: Req): Res {
        var pathMatched = false
        for (route in routes.list) {
            val match = route.regex.find(req.path) ?: continue
            pathMatched = true
            if (route.methods != null && req.method !in route.methods) continue
            if (route.auth) {
                val user = req.user ?: throw ApiError(401, "wrong_credentials")
                if (user.banned) throw ApiError(418, "banned")
            }
            return when (val out = route.handler(req, match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") })) {
                is Res -> out
                is JsonElement -> json(200, out)
                else -> json(200, message("ok"))
            }
        }
        throw if (pathMatched) ApiError(405, "method_not_allowed") else notFound("not_found")
    }

    private fun readRequest(method: String, uri: URI, type: String, body: ByteArray, cookies: List<String>): Req {
        val params = linkedMapOf<String, JsonElement>()
        val files = linkedMapOf<String, ByteArray>()
        uri.rawQuery?.let { parseForm(it, params) }
        when {
            body.isEmpty() -> Unit
            type.startsWith("application/json") -> (Json.parseToJsonElement(body.decodeToString()) as? JsonObject)?.let { params.putAll(it) }
            type.startsWith("multipart/form-data") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'), params, files)
            else -> parseForm(body.decodeToString(), params)
        }
        return Req(store, this, method, uri.path, params, files, sessionOf(cookies))
    }

    companion object {
        const val PORT_PROPERTY = "braredor.backend.port"
        const val DEFAULT_PORT = 8089

        /** The port that the setting names (system property braredor.backend.port, 8089 if unset). */
        fun configuredPort(): Int = System.getProperty(PORT_PROPERTY)?.toIntOrNull() ?: DEFAULT_PORT

        /** Starts the server on 127.0.0.1:[port] (0 picks a free port); the chat websocket shares the port. */
        fun start(port: Int = configuredPort()): BackendStub {
            val server = ServerSocket().apply {
                reuseAddress = true
                bind(java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50)
            }
            val stub = BackendStub(server)
            stub.accept()
            return stub
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toIntOrNull() ?: configuredPort())
            println("Backend stub listening on ${stub.url}")
            Thread.currentThread().join()
        }

        fun json(status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
            Res(status, body.toString().encodeToByteArray(), "application/json; charset=utf-8", headers)

        fun message(text: String) = buildJsonObject { put("message", text) }

        fun errorRes(e: ApiError) = json(e.status, buildJsonObject {
            put("status_code", e.status)
            put("errors", JsonArray(listOf(buildJsonObject {
                put("code", e.code)
                put("description", e.description)
                put("field", e.field)
            })))
        })

        fun readLine(input: DataInputStream): String? {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        private fun readChunked(input: DataInputStream): ByteArray {
            val body = java.io.ByteArrayOutputStream()
            while (true) {
                val size = readLine(input)?.substringBefore(';')?.trim()?.toIntOrNull(16) ?: return body.toByteArray()
                if (size == 0) {
                    generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.count()
                    return body.toByteArray()
                }
                body.write(ByteArray(size).also { input.readFully(it) })
                readLine(input)
            }
        }

        private fun parseForm(text: String, into: MutableMap<String, JsonElement>) {
            text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
                val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                into[key] = JsonPrimitive(value)
            }
        }

        private fun parseMultipart(body: ByteArray, boundary: String, params: MutableMap<String, JsonElement>, files: MutableMap<String, ByteArray>) {
            val text = String(body, Charsets.ISO_8859_1)
            text.split("--$boundary").forEach { part ->
                val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@forEach
                val headers = part.substring(0, headerEnd)
                val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
                val name = Regex("(?<![a-z])name=\"?([^\";\r\n]+)\"?").find(headers)?.groupValues?.get(1) ?: return@forEach
                val isFile = headers.contains("filename=") || headers.contains("image/", ignoreCase = true)
                if (isFile) files[name] = content.toByteArray(Charsets.ISO_8859_1)
                else params[name] = JsonPrimitive(String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
            }
        }
    }
}
