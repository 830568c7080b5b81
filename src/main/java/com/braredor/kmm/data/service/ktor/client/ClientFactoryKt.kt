/*
 * Builds three Ktor HttpClient setups, each on an engine from createEngine(isDebug). The API
 * client shares one Json instance across HTTP bodies, websocket frames and error parsing. It also
 * sets timeouts, cookies, a base host and default headers. Because it sets expectSuccess, every
 * non-2xx response raises a Ktor exception, and the response validator rethrows that as an
 * app-specific exception. The maps client keeps only JSON and maps every failure through
 * NetworkExceptionMapper, while the plain client is a bare engine.
 */
package com.braredor.kmm.data.service.ktor.client

import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.service.exception.ClientApiException
import com.braredor.kmm.data.service.exception.NetworkExceptionMapper
import com.braredor.kmm.data.service.exception.RedirectApiException
import com.braredor.kmm.data.service.exception.ServerApiException
import app.convert.MessageEventDeserializer
import app.errors.AppError
import app.errors.ErrorCodeMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.appendIfNameAbsent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import logging.Logger
import app.model.ResponseError
import app.serial.FrameReceivedSerial

/**
 * isDebug is used only to pick the engine; host, headers and cookie storage apply to every request
 * made with the returned client.
 */
internal fun createApiClient(apiConfigRemote: RemoteUrls, bbsHeader: RequestHeaders, cookiesStorage: CookiesStorage, isDebug : Boolean): HttpClient {
    return HttpClient(
        createEngine(isDebug)
    ) {
        val module = SerializersModule {
            // For any FrameReceivedSerial subtype that is not registered, polymorphic decoding
            // falls back to MessageEventDeserializer.
            polymorphicDefaultDeserializer(FrameReceivedSerial::class) { MessageEventDeserializer }
        }
        val jsonDefault = Json {
            // Extra fields in server payloads are ignored instead of failing the decode.
            ignoreUnknownKeys = true
            serializersModule = module
        }
        install(ContentNegotiation) {
            json(jsonDefault)
        }

        install(WebSockets) {
            contentConverter = KotlinxWebsocketSerializationConverter(jsonDefault)
            // In the Ktor WebSockets plugin this value is in milliseconds, so a ping is sent every
            // 9 seconds.
            pingInterval = 9000
        }

        // 20 seconds each for the whole request, for connecting and for socket inactivity.
        install(HttpTimeout) {
            requestTimeoutMillis = 20 * 1000
            connectTimeoutMillis = 20 * 1000
            socketTimeoutMillis = 20 * 1000
        }

        // With this flag Ktor throws RedirectResponseException for 3xx, ClientRequestException for
        // 4xx and ServerResponseException for 5xx, which are the cases the handler below branches
        // on.
        expectSuccess = true

        // The handler closure captures this counter, so it counts 503s across all requests of one
        // client instance. Successful responses do not reset it.
        var count503 = 0
        val networkExceptionConverter = NetworkExceptionMapper()
        HttpResponseValidator {
            // Every branch throws, so a caller never receives the raw Ktor exception from here,
            // only the mapped one, and the URL is logged first.
            handleResponseExceptionWithRequest { cause, request ->
                Logger.log("Request: ${request.url}, e:$cause")
                when (cause) {
                    is RedirectResponseException -> throw RedirectApiException(cause)
                    is ClientRequestException -> {
                        val text = cause.response.body<String>()
                        val response: ResponseError? = try {
                            jsonDefault.decodeFromString<ResponseError>(text)
                        } catch (e: Exception) {
                            // The error body is not always valid JSON; continue without a parsed error.
                            null
                        }
                        // Only the first error entry is used. If the body did not parse or the
                        // list is empty, all four mapper arguments are null.
                        val politeErrorMessage = response?.errors?.firstOrNull()

                        // This is computed for every 4xx, but the 413 and 418 branches replace it
                        // with fixed errors.
                        val mappedError = ErrorCodeMapper().mapErrorCode(
                            politeErrorMessage?.code,
                            politeErrorMessage?.field,
                            politeErrorMessage?.description,
                            politeErrorMessage?.explanationCode
                        )
                        val clientException = when (cause.response.status) {
                            HttpStatusCode.Unauthorized -> {
                                // A 401 counts as under-sixteen only when the body maps to that
                                // error; any other 401 is treated as not logged in.
                                if (mappedError == AppError.ApiError.StuckError.UnderSixteenError) {
                                    ClientApiException.UnauthorizedUnderSixteenException(
                                        error = mappedError,
                                        cause = cause
                                    )
                                } else {
                                    ClientApiException.UnauthorizedNotLoggedException(
                                        error = mappedError,
                                        cause = cause
                                    )
                                }
                            }

                            HttpStatusCode.PaymentRequired -> ClientApiException.PaymentRequiredException(
                                error = mappedError,
                                cause = cause
                            )

                            HttpStatusCode.UpgradeRequired -> ClientApiException.UpgradeRequiredException(
                                error = mappedError,
                                cause = cause
                            )

                            // 413 ignores the parsed body and always reports PayloadTooLargeError.
                            HttpStatusCode.PayloadTooLarge -> {
                                ClientApiException.CustomException(
                                    error = AppError.ApiError.GeneralError.PayloadTooLargeError,
                                    cause = cause
                                )
                            }
                            else -> if (cause.response.status.value == 418) {
                                // 418 is matched by its numeric value and always reported as
                                // BannedError.
                                ClientApiException.RejectedException(
                                    error = AppError.ApiError.StuckError.BannedError,
                                    cause = cause
                                )
                            } else {
                                ClientApiException.CustomException(
                                    error = mappedError,
                                    cause = cause
                                )
                            }
                        }
                        // The original Ktor exception stays attached as the cause, so its response
                        // can still be reached.
                        throw clientException
                    }
                    is ServerResponseException -> {
                        val serverException = when (cause.response.status) {
                            HttpStatusCode.ServiceUnavailable -> {
                                // Every fourth 503 is reported as upkeep, the others as unavailable.
                                count503++
                                if (count503 > 3) {
                                    // Trace: the first three 503s raise counts 1, 2 and 3 and give
                                    // Server503Error. The fourth makes the count 4, which gives
                                    // ServerDownError and resets it to 0.
                                    count503 = 0
                                    ServerApiException.ServiceUpkeepException(
                                        error = AppError.ServerError.ServerDownError,
                                        cause = cause
                                    )
                                } else {
                                    ServerApiException.ServiceUnavailableException(
                                        error = AppError.ServerError.Server503Error,
                                        cause = cause
                                    )
                                }
                            }
                            else -> {
                                // Any 5xx other than 503 becomes UnknownServerError, whatever its
                                // body says.
                                ServerApiException.CustomException(
                                    error = AppError.ServerError.UnknownServerError,
                                    cause = cause
                                )
                            }
                        }
                        throw serverException
                    }
                    else -> {
                        // Causes that are not 3xx, 4xx or 5xx response exceptions go to the shared
                        // mapper along with the request.
                        throw networkExceptionConverter.mapToNetworkException(cause, request)
                    }
                }
            }
        }

        install(HttpCookies) {
            // Cookies set by responses are kept in the caller's storage and sent on later requests
            // from this client.
            storage = cookiesStorage
        }

        defaultRequest {
            // Relative request paths resolve against this host.
            url(apiConfigRemote.host)
            // Null entries from toHeaders() are dropped before any header is added.
            for ((name, value) in bbsHeader.toHeaders().filterNotNull()) {
                // A header is added only if its name is not already set, so headers set on a
                // request win, and for repeated names only the first value is kept.
                headers.appendIfNameAbsent(name, value)
            }
        }
    }
}

/**
 * Unlike the API client, it has no websockets, timeouts, cookies or shared headers.
 */
internal fun createMapsClient(isDebug : Boolean): HttpClient {
    return HttpClient(
        createEngine(isDebug)
    ) {
        // This Json has no polymorphic module, only lenient handling of unknown keys.
        val jsonDefault = Json {
            ignoreUnknownKeys = true
        }
        install(ContentNegotiation) {
            json(jsonDefault)
        }
        expectSuccess = true
        val networkExceptionConverter = NetworkExceptionMapper()
        HttpResponseValidator {
            // 4xx and 5xx get no status-specific handling here; all of them go through the same
            // mapper.
            handleResponseExceptionWithRequest { cause, request ->
                throw networkExceptionConverter.mapToNetworkException(cause, request)
            }
        }

        // Relative request paths resolve against the URL chosen below.
        defaultRequest {
            // The setting braredor.maps.url points the place search at another host (this machine's
            // backend stand-in serves it).
            url(System.getProperty("braredor.maps.url") ?: "https://maps.googleapis.com/")
        }
    }
}

/**
 * No plugins are installed and expectSuccess keeps its default, so non-2xx responses return
 * normally instead of throwing.
 */
internal fun createPlainClient(isDebug : Boolean): HttpClient {
    return HttpClient(
        createEngine(isDebug)
    )
}
