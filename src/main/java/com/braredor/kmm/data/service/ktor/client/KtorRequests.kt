package com.braredor.kmm.data.service.ktor.client

import com.braredor.kmm.data.serial.entity.AbuseSerial
import com.braredor.kmm.data.serial.entity.AddressSerial
import com.braredor.kmm.data.serial.entity.ApplicationIntentSerial
import com.braredor.kmm.data.serial.entity.ApplicationSerial
import com.braredor.kmm.data.serial.entity.SybebexDaySerial
import com.braredor.kmm.data.serial.entity.SybebexSerial
import com.braredor.kmm.data.serial.entity.BadgeTrustSerial
import com.braredor.kmm.data.serial.entity.BankAccountSerial
import com.braredor.kmm.data.serial.entity.ChannelSerial
import com.braredor.kmm.data.serial.entity.CharterSerial
import com.braredor.kmm.data.serial.entity.ChildSerial
import com.braredor.kmm.data.serial.entity.ControlPanelSerial
import com.braredor.kmm.data.serial.entity.CreditCardSerial
import com.braredor.kmm.data.serial.entity.DeviceSerial
import com.braredor.kmm.data.serial.entity.DiscountSerial
import com.braredor.kmm.data.serial.entity.EmployeeSerial
import com.braredor.kmm.data.serial.entity.KycSerial
import com.braredor.kmm.data.serial.entity.PayDaySerial
import com.braredor.kmm.data.serial.entity.PaymentIntentSerial
import com.braredor.kmm.data.serial.entity.PictureSerial
import com.braredor.kmm.data.serial.entity.PlaceDetailsSerial
import com.braredor.kmm.data.serial.entity.PlacePredictionsSerial
import com.braredor.kmm.data.serial.entity.ResponseMessageSerial
import com.braredor.kmm.data.serial.entity.ReviewSerial
import com.braredor.kmm.data.serial.entity.SubscriptionSerial
import com.braredor.kmm.data.serial.entity.UserSerial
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
import mapper.toDomain

/**
 * Each fetch reads the whole body as its serial type and maps it to the domain model. A body that
 * does not match the type throws during deserialization.
 */
suspend fun fetchAbuse(response: HttpResponse) = response.call.body<AbuseSerial>().toDomain()

suspend fun fetchAddress(response: HttpResponse) = response.call.body<AddressSerial>().toDomain()

suspend fun fetchApplication(response: HttpResponse) = response.call.body<ApplicationSerial>().toDomain()

suspend fun fetchApplicationIntent(response: HttpResponse) = response.call.body<ApplicationIntentSerial>().toDomain()

suspend fun fetchSybebex(response: HttpResponse) = response.call.body<SybebexSerial>().toDomain()

suspend fun fetchSybebexDay(response: HttpResponse) = response.call.body<SybebexDaySerial>().toDomain()

suspend fun fetchBadgeTrust(response: HttpResponse) = response.call.body<BadgeTrustSerial>().toDomain()

suspend fun fetchBankAccount(response: HttpResponse) = response.call.body<BankAccountSerial>().toDomain()

suspend fun fetchChannel(response: HttpResponse) = response.call.body<ChannelSerial>().toDomain()

suspend fun fetchCharter(response: HttpResponse) = response.call.body<CharterSerial>().toDomain()

suspend fun fetchChild(response: HttpResponse) = response.call.body<ChildSerial>().toDomain()

suspend fun fetchControlPanel(response: HttpResponse) = response.call.body<ControlPanelSerial>().toDomain()

suspend fun fetchCreditCard(response: HttpResponse) = response.call.body<CreditCardSerial>().toDomain()

suspend fun fetchDevice(response: HttpResponse) = response.call.body<DeviceSerial>().toDomain()

suspend fun fetchDiscount(response: HttpResponse) = response.call.body<DiscountSerial>().toDomain()

suspend fun fetchEmployee(response: HttpResponse) = response.call.body<EmployeeSerial>().toDomain()

suspend fun fetchKyc(response: HttpResponse) = response.call.body<KycSerial>().toDomain()

suspend fun fetchPayDay(response: HttpResponse) = response.call.body<PayDaySerial>().toDomain()

suspend fun fetchPaymentIntent(response: HttpResponse) = response.call.body<PaymentIntentSerial>().toDomain()

suspend fun fetchPicture(response: HttpResponse) = response.call.body<PictureSerial>().toDomain()

suspend fun fetchPlaceDetails(response: HttpResponse) = response.call.body<PlaceDetailsSerial>().toDomain()

suspend fun fetchPlacePredictions(response: HttpResponse) = response.call.body<PlacePredictionsSerial>().toDomain()

suspend fun fetchResponseMessage(response: HttpResponse) = response.call.body<ResponseMessageSerial>().toDomain()

suspend fun fetchReview(response: HttpResponse) = response.call.body<ReviewSerial>().toDomain()

suspend fun fetchSubscription(response: HttpResponse) = response.call.body<SubscriptionSerial>().toDomain()

suspend fun fetchUser(response: HttpResponse) = response.call.body<UserSerial>().toDomain()

fun HttpRequestBuilder.setJsonBody(body: Map<String, Any?>) {
	contentType(ContentType.Application.Json)
	// Map<String, Any?> has no serializer of its own, so it is turned into a JsonElement tree
	// first and that tree is what gets serialized.
	val _bodyJson = body.toJsonObject()
	setBody(_bodyJson)
}

fun HttpRequestBuilder.setFormDataBody(body: Map<String, Any?>) {
	contentType(ContentType.MultiPart.FormData)
		// The boundary is the fixed string "KtorBoundary", so no part's content may contain that
		// text.
		setBody(io.ktor.client.request.forms.MultiPartFormDataContent(
			formData {
				// Null values are dropped, ByteArray values go as PNG file parts named
				// "<key>.png", and anything else is sent as its toString() text.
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
		// Clears the body type that setBody recorded for the multipart content.
		this.bodyType = null
}

fun HttpRequestBuilder.setFormUrlEncodedBody(body: Map<String, Any?>) {
		setBody(FormDataContent(io.ktor.http.ParametersBuilder().apply {
			// Unlike the multipart form, null values are not skipped here: toString() sends them
			// as the literal text "null". The content type comes from FormDataContent itself.
			body.forEach { (key, value) ->
				append(key, value.toString())
			}
		}.build()))
		this.bodyType = null
}

fun io.ktor.http.URLBuilder.setUrlParameters(body: Map<String, Any?>) {
	val params = io.ktor.http.ParametersBuilder().apply {
		// Null values become the text "null". Spaces are encoded as "%20", not "+", so "a b" is
		// sent as "a%20b".
		body.forEach { (key, value) ->
				append(key, value.toString().encodeURLParameter(spaceToPlus = false))
		}
	}
	// Values are already URL-encoded, so they replace the encoded parameters as they are.
	encodedParameters = params
}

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
 * Every key must be a String or the cast throws ClassCastException. Nested maps and lists are
 * converted recursively, and null values stay as JSON null.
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
