/*
 * Converts between Ktor HTTP messages and the app's data. Response extensions decode the body into
 * a serial class and pass it to a converter from app.convert. Request-builder extensions turn a
 * Map<String, Any?> into a JSON, multipart or form-urlencoded body, or into URL query parameters.
 * The JSON path uses toJsonObject and toJsonArray, which call each other recursively to build
 * kotlinx JsonElement trees. The helpers keep no shared state; each one works only on the response
 * or builder it is called on.
 */
package com.braredor.kmm.data.service.ktor.client

import app.serial.AbuseSerial
import app.serial.AddressSerial
import app.serial.ApplicationIntentSerial
import app.serial.ApplicationSerial
import app.serial.SybebexDaySerial
import app.serial.SybebexSerial
import app.serial.BadgeTrustSerial
import app.serial.BankAccountSerial
import app.serial.ChannelSerial
import app.serial.ChargeSerial
import app.serial.CharterSerial
import app.serial.ChildSerial
import app.serial.ControlPanelSerial
import app.serial.CreditCardSerial
import app.serial.DeviceSerial
import app.serial.DiscountSerial
import app.serial.EmployeeSerial
import app.serial.KycSerial
import app.serial.PayDaySerial
import app.serial.PaymentIntentSerial
import app.serial.PictureSerial
import app.serial.PlaceDetailsSerial
import app.serial.PlacePredictionsSerial
import app.serial.ResponseMessageSerial
import app.serial.ReviewSerial
import app.serial.SubscriptionSerial
import app.serial.UserSerial
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.convert.*

suspend fun HttpResponse.fetchAbuse() = call.body<AbuseSerial>().toDomain()

/**
 * Each fetch function reads the body through call.body, so any decoding error propagates to the
 * caller. Its result is whatever the paired converter returns, and the converter name differs from
 * type to type.
 */
suspend fun HttpResponse.fetchAddress() = call.body<AddressSerial>().toDomain()

suspend fun HttpResponse.fetchApplication() = call.body<ApplicationSerial>().toDomain()

suspend fun HttpResponse.fetchApplicationIntent() = call.body<ApplicationIntentSerial>().toDomain()

suspend fun HttpResponse.fetchSybebex() = call.body<SybebexSerial>().toPlaceDetails()

suspend fun HttpResponse.fetchSybebexDay() = call.body<SybebexDaySerial>().toDomain()

suspend fun HttpResponse.fetchBadgeTrust() = call.body<BadgeTrustSerial>().toLocation()

suspend fun HttpResponse.fetchBankAccount() = call.body<BankAccountSerial>().toGeoPoint()

suspend fun HttpResponse.fetchChannel() = call.body<ChannelSerial>().toSummary()

suspend fun HttpResponse.fetchCharter() = call.body<CharterSerial>().toPair()

suspend fun HttpResponse.fetchCharge() = call.body<ChargeSerial>().toTitle()

suspend fun HttpResponse.fetchChild() = call.body<ChildSerial>().toNamed()

suspend fun HttpResponse.fetchControlPanel() = call.body<ControlPanelSerial>().toLink()

suspend fun HttpResponse.fetchCreditCard() = call.body<CreditCardSerial>().toStatus()

suspend fun HttpResponse.fetchDevice() = call.body<DeviceSerial>().toDomain()

suspend fun HttpResponse.fetchDiscount() = call.body<DiscountSerial>().toDomain()

suspend fun HttpResponse.fetchEmployee() = call.body<EmployeeSerial>().toDomain()

suspend fun HttpResponse.fetchKyc() = call.body<KycSerial>().toDomain()

suspend fun HttpResponse.fetchPayDay() = call.body<PayDaySerial>().toDomain()

suspend fun HttpResponse.fetchPaymentIntent() = call.body<PaymentIntentSerial>().toDomain()

suspend fun HttpResponse.fetchPicture() = call.body<PictureSerial>().toDomain()

suspend fun HttpResponse.fetchPlaceDetails() = call.body<PlaceDetailsSerial>().toAddress()

suspend fun HttpResponse.fetchPlacePredictions() = call.body<PlacePredictionsSerial>().toComponentList()

suspend fun HttpResponse.fetchResponseMessage() = call.body<ResponseMessageSerial>().toAttribution()

suspend fun HttpResponse.fetchReview() = call.body<ReviewSerial>().toContact()

suspend fun HttpResponse.fetchSubscription() = call.body<SubscriptionSerial>().toTrack()

suspend fun HttpResponse.fetchUser() = call.body<UserSerial>().toFull()

/**
 * The map is converted before setBody, so an unsupported value type throws IllegalStateException
 * here, while the request is still being built.
 */
fun HttpRequestBuilder.setJsonBody(body: Map<String, Any?>) {
	contentType(ContentType.Application.Json)
	val _bodyJson = body.toJsonObject()
	setBody(_bodyJson)
}

@OptIn(io.ktor.util.InternalAPI::class)
fun HttpRequestBuilder.setFormDataBody(body: Map<String, Any?>) {
	// Byte arrays become file parts always labelled image/png and named "<key>.png". Null values
	// are dropped, and any other value is sent as its toString(). For example, mapOf("avatar" to
	// bytes, "age" to 3, "note" to null) yields two parts: avatar as a png file and age="3".
	contentType(ContentType.MultiPart.FormData)
		// The multipart boundary is the fixed string "KtorBoundary" rather than a generated one.
		setBody(io.ktor.client.request.forms.MultiPartFormDataContent(
			formData {
				body.forEach { (key, value) ->
					if (value is ByteArray) {
						val image = value
						val headers = io.ktor.http.HeadersBuilder().apply {
							set(io.ktor.http.HttpHeaders.ContentType, "image/png")
							set(io.ktor.http.HttpHeaders.ContentDisposition, "filename=\"${key}.png\"")
						}
						append(key, image, headers.build())
					} else if (value != null) {
						append(key, value.toString())
					}
				}
			},
			"KtorBoundary"
		))
		// Clearing bodyType, an internal API and hence the opt-in, drops the type information that
		// setBody recorded for this prebuilt content.
		this.bodyType = null
}

@OptIn(io.ktor.util.InternalAPI::class)
fun HttpRequestBuilder.setFormUrlEncodedBody(body: Map<String, Any?>) {
		// Unlike the multipart path, null values are not skipped: toString() turns them into the
		// text "null", so mapOf("q" to null) sends q=null.
		setBody(FormDataContent(io.ktor.http.ParametersBuilder().apply {
			body.forEach { (key, value) ->
				append(key, value.toString())
			}
		}.build()))
		this.bodyType = null
}

fun io.ktor.http.URLBuilder.setUrlParameters(body: Map<String, Any?>) {
	// Each value is percent-encoded with spaces as %20, so "a b" becomes "a%20b". Keys are
	// appended without encoding, and nulls become "null". Any query parameters already on the
	// builder are replaced, not merged.
	val params = io.ktor.http.ParametersBuilder().apply {
		body.forEach { (key, value) ->
				append(key, value.toString().encodeURLParameter(spaceToPlus = false))
		}
	}
	// Values are already URL-encoded, so they replace the encoded parameters as they are.
	encodedParameters = params
}

/**
 * Nested maps and lists recurse, and enums become their toString() text. Any other type, such as a
 * Char, fails through error() with IllegalStateException. An empty list yields [].
 */
fun List<*>.toJsonArray(): JsonElement = buildList<JsonElement> {
			this@toJsonArray.forEach { item ->
				when (item) {
					null -> add(JsonNull)
					is Map<*, *> -> add(item.toJsonObject())
					is List<*> -> add(item.toJsonArray())
					is Boolean -> add(JsonPrimitive(item))
					is Number -> add(JsonPrimitive(item))
					is String -> add(JsonPrimitive(item))
					is Enum<*> -> add(JsonPrimitive(item.toString()))
					else -> error("Can't serialize unknown collection type: $item")
				}
			}
		}.let(::JsonArray)

/**
 * Each key is cast to String, so a non-String key throws ClassCastException. Values follow the
 * same rules as toJsonArray; for example, mapOf("a" to listOf(1, null)) gives {"a":[1,null]}.
 */
fun Map<*, *>.toJsonObject(): JsonElement = entries.associate { (key, value) ->
			(key as String) to when (value) {
				null -> JsonNull
				is Map<*, *> -> value.toJsonObject()
				is List<*> -> value.toJsonArray()
				is Boolean -> JsonPrimitive(value)
				is Number -> JsonPrimitive(value)
				is String -> JsonPrimitive(value)
				is Enum<*> -> JsonPrimitive(value.toString())
				else -> error("Can't serialize unknown type: $value")
			}
		}.let(::JsonObject)
