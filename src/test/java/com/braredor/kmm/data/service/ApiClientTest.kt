package com.braredor.kmm.data.service

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.errors.AppError
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.device.datastore.AppVersionDevice
import com.braredor.kmm.client.device.datastore.OsInfoDevice
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.service.exception.ClientApiException
import com.braredor.kmm.data.service.exception.ServerApiException
import com.braredor.kmm.data.service.ktor.client.DataStoreCookiesStorage
import com.braredor.kmm.data.service.ktor.client.RequestHeaders
import com.braredor.kmm.data.service.ktor.client.createApiClient
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import com.braredor.start.ProgramHost

/**
 * The app's Ktor client (createApiClient, as HttpClientDefinition builds it): its host, headers and
 * session cookie kept in DataStore; the mapping of HTTP error statuses to the app's gates.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // /login sets the session cookie, /echo answers with the request's headers, and
        // /<status>[?code=<error code>] answers with that status and, given a code, the API's error body.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/login") { exchange ->
                exchange.responseHeaders.add("Set-Cookie", "session=s1; Path=/")
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            createContext("/echo") { exchange ->
                val body = exchange.requestHeaders.entries.joinToString("\n") { "${it.key.lowercase()}: ${it.value.joinToString()}" }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            createContext("/") { exchange ->
                val status = exchange.requestURI.path.trim('/').toInt()
                val code = exchange.requestURI.query?.substringAfter("code=")
                val body = (if (code == null) "" else
                    """{"status_code":$status,"errors":[{"code":"$code","description":"d"}]}""").toByteArray()
                exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
                if (body.isNotEmpty()) exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
    }

    @After
    fun stopServer() {
        server.stop(0)
        ProgramHost.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val preferences by lazy { PreferenceDataStoreFactory.create { File(context.filesDir, "api_client_test_${System.nanoTime()}.preferences_pb") } }

    private fun client() = run {
        val cookies = DataStoreCookiesStorage(preferences, null)
        val device = object : DeviceBasicManager() {
            override val deviceFlow = flowOf<Int?>(null)
            override suspend fun writeToPreferences(preferences: MutablePreferences) = Unit
            override suspend fun removeFromPreferences(preferences: MutablePreferences) = Unit
        }
        val urls = object : RemoteUrls {
            override val token = ""
            override val baseUrl = ""
            override val host = "http://127.0.0.1:${server.address.port}/"
            override val mediaUrl = ""
            override val imageBaseUrl = ""
            override val rootServerUrl = ""
            override val webSocketHost = ""
        }
        createApiClient(urls, RequestHeaders.create(AppVersionDevice(context), device, OsInfoDevice(), cookies), cookies, false)
    }

    private fun failureOf(path: String, client: io.ktor.client.HttpClient): Throwable =
        runCatching { runBlocking { client.get(path) } }.exceptionOrNull() ?: error("$path did not fail")

    @Test
    fun sendsTheAppHeadersAndKeepsTheSessionCookie() = runBlocking {
        client().get("login")
        // A new client over the same preferences (the app after a restart) sends the stored session.
        val headers = client().get("echo").bodyAsText().lines()
        assertTrue(headers.contains("x-api-version: 2.0.0"))
        assertTrue(headers.contains("x-platform: Android"))
        assertTrue(headers.any { it.startsWith("cookie: ") && it.contains("session=s1") })
    }

    @Test
    fun errorStatusesMapToTheirGates() {
        val client = client()
        assertTrue(failureOf("401?code=under_sixteen", client) is ClientApiException.UnauthorizedUnderSixteenException)
        assertTrue(failureOf("401", client) is ClientApiException.UnauthorizedNotLoggedException)
        assertTrue(failureOf("402", client) is ClientApiException.PaymentRequiredException)
        assertTrue(failureOf("426", client) is ClientApiException.UpgradeRequiredException)
        val banned = failureOf("418", client)
        assertTrue(banned is ClientApiException.RejectedException)
        assertEquals(AppError.ApiError.StuckError.BannedError, (banned as ClientApiException).error)
        assertEquals(AppError.ApiError.GeneralError.PayloadTooLargeError, (failureOf("413", client) as ClientApiException).error)
    }

    @Test
    fun everyFourth503IsUpkeep() {
        val client = client()
        val failures = (1..8).map { failureOf("503", client) }
        assertEquals(listOf(false, false, false, true, false, false, false, true), failures.map { it is ServerApiException.ServiceUpkeepException })
        assertTrue(failures.all { it is ServerApiException })
    }
}
