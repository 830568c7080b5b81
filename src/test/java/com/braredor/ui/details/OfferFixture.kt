package com.braredor.ui.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import android.view.View
import android.view.ViewGroup
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import stubs.backend.BackendStub

/**
 * Test data made through the backend stand-in's HTTP API, as other users' apps would make it: a parent's
 * offer (address + sybebex) and a babysitter's application to it.
 */
class OfferFixture(private val backend: BackendStub) {
    /** A session cookie for [userId] (the app's own user), or for a new user named [firstName] made by sign-in. */
    fun session(userId: Int? = null, firstName: String = "Bob", role: String = "parent"): String =
        userId?.let { backend.store.newSession(it) }
            ?: call(null, "POST", "/user/authWithFirebase", "firebase_token" to "uid-${System.nanoTime()}").first
                .also { call(it, "PUT", "/user", "first_name" to firstName, "role" to role) }

    /** Posts an offer of [session]'s user that starts in [startInHours] and lasts three hours, weekly on [weekDays] ("1:0900_1730") if given; returns its id. */
    fun postSybebex(session: String, startInHours: Long = 48, price: Int = 1200, weekDays: String? = null): Int {
        backend.addPlace("place-1", "Rue de Rivoli", "1 Rue de Rivoli, Paris", 48.8566, 2.3522, city = "Paris")
        val address = id(call(session, "POST", "/address", "place_id" to "place-1").second)
        val start = LocalDateTime.now(ZoneOffset.UTC).plusHours(startInHours).withNano(0)
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return id(call(session, "POST", "/sybebex", "local_start_time" to start.format(format),
            "local_end_time" to start.plusHours(3).format(format), "start_address_id" to "$address",
            "price" to "$price", "description" to "Two kids after school", *listOfNotNull(weekDays?.let { "week_days" to it }).toTypedArray()).second)
    }

    /** The application of [session]'s user to [sybebexId]; returns its id. */
    fun apply(session: String, sybebexId: Int, description: String = "I can come"): Int =
        id(call(session, "POST", "/application", "sybebex_id" to "$sybebexId", "description" to description).second)

    /** The parent of [session] books the application [applicationId]. */
    fun accept(session: String, applicationId: Int) = call(session, "POST", "/application/$applicationId/accept")

    fun call(session: String?, method: String, path: String, vararg params: Pair<String, String>): Pair<String, String> {
        val connection = URL(backend.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        session?.let { connection.setRequestProperty("Cookie", "session=$it") }
        if (params.isNotEmpty()) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { out ->
                out.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
        }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
        check(connection.responseCode < 400) { "$method $path: ${connection.responseCode} $body" }
        val cookie = connection.getHeaderField("Set-Cookie")?.substringAfter("session=")?.substringBefore(';')
        return (cookie ?: session.orEmpty()) to body
    }

    /** Opens the app's deep link braredor://deeplink/[link] from the launcher's deep-link activity, as a notification does. */
    fun open(link: String) = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/$link")))

    /** Opens [link] as [open] does and waits until its screen shows [text]; gives the screen. */
    fun openShowing(link: String, text: String): Activity = open(link).also { screen ->
        OnScreen.waitFor { OnScreen.texts(screen.window.decorView).any { it.contains(text) } }
    }

    private fun id(json: String) = Regex("\"id\"\\s*:\\s*(\\d+)").find(json)!!.groupValues[1].toInt()
}

/** The first view of type [T] in this view's tree. */
inline fun <reified T : View> View.firstOf(): T? = firstOf(T::class.java)

fun <T : View> View.firstOf(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).firstOf(type) } }
