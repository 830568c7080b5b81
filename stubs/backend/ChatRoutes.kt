// Stand-in for the app's HTTP API (the backend that can't be had here): the chat - /channel (post,
// get), /channels, /channels_pa, /channels_bs, /messages, and the chat websocket at /channel/{id}
// (an upgrade on the same port) through which the app sends messages ({"message", "front_id"}) and
// receives message_sent / new_message / status_change frames.
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.DataInputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.Base64

fun Req.channelFor(id: Int): Channel {
    val channel = store.channels[id] ?: throw notFound("not_found")
    if (channel.parentId != me.id && channel.babysitterId != me.id) throw forbidden("access_required")
    return channel
}

fun chatRoutes(r: Routes) {
    r.on("POST", "/channel") {
        val application = store.applications[int("application_id")] ?: throw notFound("application.not_found")
        val s = sybebexById(application.sybebexId)
        if (s.parentId != me.id && application.babysitterId != me.id) throw forbidden("access_required")
        val channel = store.channels.values.firstOrNull { it.applicationId == application.id }
            ?: Channel(store.newId(), application.id, s.id, s.parentId, application.babysitterId).also {
                it.createdAt = store.now()
                it.updatedAt = it.createdAt
                store.channels[it.id] = it
            }
        view().channel(channel, expand)
    }

    r.on("GET", "/channel/{id}") { (id) -> view().channel(channelFor(id.toInt()), expand) }

    r.on("GET", "/channels") {
        val sybebexId = int("sybebex_id")
        val view = view()
        page(view.channelsOf(me).filter { sybebexId == null || it.sybebexId == sybebexId }, { it.id }, { view.channel(it, expand) })
    }

    r.on("GET", "/channels_bs") {
        val view = view()
        page(view.channelsOf(me).filter { it.babysitterId == me.id }, { it.id }, { view.channel(it, expand) })
    }

    r.on("GET", "/channels_pa") {
        val view = view()
        val offers = view.channelsOf(me).filter { it.parentId == me.id }.map { it.sybebexId }.distinct().mapNotNull { store.sybebexes[it] }
        page(offers, { it.id }, { view.sybebex(it, expand) })
    }

    r.on("GET", "/messages") {
        val channel = channelFor(int("channel_id") ?: throw badRequest("required_fields", "channel_id"))
        val messages = store.messages.values.filter { it.channelId == channel.id }.sortedByDescending { it.id }
        val unread = messages.filter { it.userId != me.id && !it.read }
        unread.forEach { it.read = true }
        unread.forEach { message ->
            api.sockets.send(channel.id, message.userId, buildJsonObject {
                put("type", "status_change")
                put("content", "read")
                put("message_id", message.id)
            })
        }
        page(messages, { it.id }, { view().message(it) })
    }
}

/** The chat websocket: a minimal RFC 6455 endpoint (text, ping, close frames) behind BackendStub's port. */
class ChatSockets(private val api: BackendStub) {
    private val connections = mutableListOf<Connection>()

    private class Connection(val channelId: Int, val userId: Int, val out: OutputStream)

    fun close() {
        synchronized(connections) { connections.clear() }
    }

    /** Sends a frame to every socket of [userId] open on [channelId]. */
    fun send(channelId: Int, userId: Int, frame: JsonObject) {
        synchronized(connections) { connections.filter { it.channelId == channelId && it.userId == userId } }
            .forEach { runCatching { writeText(it.out, frame.toString()) } }
    }

    /** Answers an upgrade request for /channel/{id} from a participant, then serves its frames. */
    fun upgrade(input: DataInputStream, out: OutputStream, path: String, key: String?, session: String?) {
        val userId = session?.let { api.userIdOfSession(it) }
        val channelId = Regex("^/channel/(\\d+)/?$").find(path)?.groupValues?.get(1)?.toInt()
        val channel = channelId?.let { synchronized(api.store) { api.store.channels[it] } }
        val status = when {
            key == null || channel == null -> "404 Not Found"
            userId == null -> "401 Unauthorized"
            userId != channel.parentId && userId != channel.babysitterId -> "403 Forbidden"
            else -> null
        }
        if (status != null) {
            out.write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            out.flush()
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
        )
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        val connection = Connection(channel!!.id, userId!!, out)
        synchronized(connections) { connections += connection }
        try {
            readFrames(input, connection)
        } finally {
            synchronized(connections) { connections.remove(connection) }
        }
    }

    private fun readFrames(input: DataInputStream, connection: Connection) {
        var text = StringBuilder()
        while (true) {
            val b0 = input.read().takeIf { it >= 0 } ?: return
            val b1 = input.read().takeIf { it >= 0 } ?: return
            val opcode = b0 and 0x0F
            var length = (b1 and 0x7F).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = if (b1 and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (opcode) {
                0x0, 0x1 -> {
                    text.append(payload.decodeToString())
                    if (b0 and 0x80 != 0) {
                        onText(connection, text.toString())
                        text = StringBuilder()
                    }
                }
                0x8 -> {
                    synchronized(connection.out) { connection.out.write(byteArrayOf(0x88.toByte(), 0)); connection.out.flush() }
                    return
                }
                0x9 -> writeFrame(connection.out, 0xA, payload)
            }
        }
    }

    private fun onText(connection: Connection, text: String) {
        val frame = runCatching { Json.parseToJsonElement(text) as? JsonObject }.getOrNull()
        val body = (frame?.get("message") as? JsonPrimitive)?.content
        if (body.isNullOrEmpty()) {
            writeText(connection.out, buildJsonObject { put("type", "error"); put("content", "message_required") }.toString())
            return
        }
        val frontId = (frame["front_id"] as? JsonPrimitive)?.content
        val (message, channel, json) = synchronized(api.store) {
            val store = api.store
            val channel = store.channels.getValue(connection.channelId)
            val message = Message(store.newId(), channel.id, connection.userId, body, frontId, store.now())
            store.messages[message.id] = message
            channel.updatedAt = message.createdAt
            Triple(message, channel, View(store, store.user(connection.userId)).message(message))
        }
        writeText(connection.out, buildJsonObject { put("type", "message_sent"); put("content", json) }.toString())
        val other = if (message.userId == channel.parentId) channel.babysitterId else channel.parentId
        send(channel.id, other, buildJsonObject { put("type", "new_message"); put("content", json) })
    }

    private fun writeText(out: OutputStream, text: String) = writeFrame(out, 0x1, text.encodeToByteArray())

    private fun writeFrame(out: OutputStream, opcode: Int, payload: ByteArray) = synchronized(out) {
        out.write(0x80 or opcode)
        when {
            payload.size < 126 -> out.write(payload.size)
            payload.size < 65536 -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xFF) }
            else -> { out.write(127); for (shift in 56 downTo 0 step 8) out.write(((payload.size.toLong() shr shift) and 0xFF).toInt()) }
        }
        out.write(payload)
        out.flush()
    }
}
