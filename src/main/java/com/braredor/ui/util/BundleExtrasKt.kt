/*
 * Reads and writes screen arguments and results in a Bundle under fixed string keys. Int putters
 * skip null so the key stays absent. Int and Double getters turn an absent key, or a stored 0,
 * back into null, so zero never reads back as a real id or coordinate. setAddressResult wraps an
 * optional address in a nested bundle stored under "bundle" and sets it as an OK result.
 * Plain-call wrappers forward to the receiver forms.
 */
package com.braredor.ui.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.dialog7.DialogAction
import app.model.Address
import app.model.Discount
import com.google.android.gms.maps.model.LatLng

/**
 * A null id leaves the key unset, which getSybebexCategoryId then reports as null.
 */
fun Bundle.putSybebexCategoryId(sybebexCategoryId: Int?) { sybebexCategoryId?.let { putInt("extra_sybebex_category_id", it) } }

fun Bundle.putSybebexId(sybebexId: Int?) { sybebexId?.let { putInt("extra_sybebex_id", it) } }

fun Bundle.putDiscount(discount: Discount) = putParcelable("extra_discount", discount)

fun Bundle.putIsDefault(isDefault: Boolean) = putBoolean("extra_is_default", isDefault)

fun Bundle.putPaymentIntentId(paymentIntentId: Int?) { paymentIntentId?.let { putInt("extra_payment_intent_id", it) } }

fun Bundle.putRoad(road: DialogAction) = putParcelable("extra_road", road)

fun Bundle.putSubscriptionId(subscriptionId: Int?) { subscriptionId?.let { putInt("extra_subscription_id", it) } }

fun Bundle.putUserId(userId: Int?) { userId?.let { putInt("extra_user_id", it) } }

/** The plain-call form the address list uses. */
@JvmName("setAddressResultOf")
fun setAddressResult(activity: Activity, address: Address?) = activity.setAddressResult(address)

/**
 * The result is RESULT_OK even when address is null. The reader then finds an empty bundle under
 * "bundle", and getAddress returns null for it.
 */
fun Activity.setAddressResult(address: Address?) {
    val resultIntent = Intent()
    val resultBundle = Bundle()
    address?.let { resultBundle.putAddress(address) }
    resultIntent.putExtra("bundle", resultBundle)
    setResult(Activity.RESULT_OK, resultIntent)
}

fun Bundle.getAddress(): Address? = if(containsKey(ARG_ADDRESS)) getParcelable(ARG_ADDRESS) else null

/**
 * Null only when the key is absent, since a stored false is returned as false.
 */
fun Bundle.getFilter(): Boolean? =
    if(containsKey("extra_filter")) getBoolean(
        "extra_filter") else null

/**
 * Example: an absent key gives null, a stored 0 gives null, and a stored 42 gives 42.
 */
fun Bundle.getAddressId(): Int? = if(containsKey(ARG_ADDRESS_ID)) getInt(ARG_ADDRESS_ID, 0).takeIf { it != 0 } else null

fun Bundle.getAddressLocationLat(): Double? = if(containsKey(ARG_ADDRESS_LOCATION_LAT)) getDouble(ARG_ADDRESS_LOCATION_LAT, 0.0).takeIf { it != 0.0 } else null

fun Bundle.getAddressLocationLng(): Double? = if(containsKey(ARG_ADDRESS_LOCATION_LNG)) getDouble(ARG_ADDRESS_LOCATION_LNG, 0.0).takeIf { it != 0.0 } else null

/**
 * Unlike getAddressMode, a missing key yields false rather than null, so callers can't tell unset
 * from false.
 */
fun Bundle.getAddressMarker(): Boolean = if(containsKey(ARG_ADDRESS_MARKER)) getBoolean(ARG_ADDRESS_MARKER, false) else false

fun Bundle.getAddressMode(): Boolean? = if(containsKey(ARG_ADDRESS_MODE)) getBoolean(ARG_ADDRESS_MODE) else null

fun Bundle.getApplicationId(): Int? = if(containsKey(ARG_APPLICATION_ID)) getInt(ARG_APPLICATION_ID, 0).takeIf { it != 0 } else null

fun Bundle.getSybebexCategoryId(): Int? = if(containsKey("extra_sybebex_category_id")) getInt("extra_sybebex_category_id", 0).takeIf { it != 0 } else null

fun Bundle.getSybebexId(): Int? = if(containsKey("extra_sybebex_id")) getInt("extra_sybebex_id", 0).takeIf { it != 0 } else null

fun Bundle.getDiscount(): Discount? = if(containsKey("extra_discount")) getParcelable("extra_discount") else null

fun Bundle.getIsDefault(): Boolean? = if(containsKey("extra_is_default")) getBoolean("extra_is_default") else null

// A coordinate of 0.0 counts as unset
fun Bundle.getLatLng(): LatLng? {
    var lat : Double? = null
    var lng : Double? = null
    // Example: latitude 0.0 with longitude 12.5 leaves lat null, so the whole result is null.
    if(containsKey(ARG_LAT_LNG_LATITUDE)) lat = getDouble(ARG_LAT_LNG_LATITUDE).takeIf { it != 0.0 }
    if(containsKey(ARG_LAT_LNG_LONGITUDE)) lng = getDouble(ARG_LAT_LNG_LONGITUDE).takeIf { it != 0.0 }
    // Both coordinates must be present and nonzero, and one alone is dropped.
    if (lat != null && lng != null) return LatLng(lat, lng)
    return null
}

fun Bundle.getPaymentIntentId(): Int? = if(containsKey("extra_payment_intent_id")) getInt("extra_payment_intent_id", 0).takeIf { it != 0 } else null

fun Bundle.getRoad(): DialogAction? = if(containsKey("extra_road")) getParcelable("extra_road") else null

// The plain-call form of the dialogs.
@JvmName("roadOf")
fun getRoad(bundle: Bundle): DialogAction? = bundle.getRoad()

fun Bundle.getSubscriptionId(): Int? = if(containsKey("extra_subscription_id")) getInt("extra_subscription_id", 0).takeIf { it != 0 } else null

fun Bundle.getUserId(): Int? = if(containsKey("extra_user_id")) getInt("extra_user_id", 0).takeIf { it != 0 } else null

fun Bundle.putAddress(address: Address) = putParcelable(ARG_ADDRESS, address)

fun Bundle.putAddressMode(addressMode: Boolean) = putBoolean(ARG_ADDRESS_MODE, addressMode)

fun Bundle.putFilter(filter: Boolean) = putBoolean("extra_filter", filter)

/**
 * A null id writes nothing, so any value already stored under the key stays in place.
 */
fun Bundle.putAddressId(addressId: Int?) { addressId?.let { putInt(ARG_ADDRESS_ID, it) } }

fun Bundle.putAddressLocationLat(addressLocationLat: Double?) { addressLocationLat?.let { putDouble(ARG_ADDRESS_LOCATION_LAT, it) } }

fun Bundle.putAddressLocationLng(addressLocationLng: Double?) { addressLocationLng?.let { putDouble(ARG_ADDRESS_LOCATION_LNG, it) } }

fun Bundle.putAddressMarker(addressMarker: Boolean) = putBoolean(ARG_ADDRESS_MARKER, addressMarker)

fun Bundle.putApplicationId(applicationId: Int?) { applicationId?.let { putInt(ARG_APPLICATION_ID, it) } }

/**
 * Putters and getters refer to these constants, so each pair agrees on its key. The sybebex,
 * discount, road, promo, payment intent, subscription and user keys are instead repeated as
 * literals in both places.
 */
const val ARG_ADDRESS = "extra_address"

const val ARG_ADDRESS_ID = "extra_address_id"

const val ARG_ADDRESS_LOCATION_LAT = "extra_address_location_lat"

const val ARG_ADDRESS_LOCATION_LNG = "extra_address_location_lng"

const val ARG_ADDRESS_MARKER = "extra_address_marker"

const val ARG_ADDRESS_MODE = "extra_address_mode"

const val ARG_APPLICATION_ID = "extra_application_id"

const val ARG_LAT_LNG_LATITUDE = "extra_lat_lng_latitude"

const val ARG_LAT_LNG_LONGITUDE = "extra_lat_lng_longitude"

// The forms that take the bundle as their argument.
@JvmName("sybebexCategoryIdOf")
fun getSybebexCategoryId(bundle: Bundle): Int? = bundle.getSybebexCategoryId()

@JvmName("sybebexIdOf")
fun getSybebexId(bundle: Bundle): Int? = bundle.getSybebexId()

// The legacy payment page's forms: its sybebex type is the category id, its promo the charge still asked.
@JvmName("putSybebexIdOf")
fun putSybebexId(bundle: Bundle, sybebexId: Int?) = bundle.putSybebexId(sybebexId)
/**
 * Writes under the same key as putSybebexCategoryId, so the two overwrite each other.
 */
fun putSybebexType(bundle: Bundle, sybebexType: Int?) = bundle.putSybebexCategoryId(sybebexType)
fun getSybebexType(bundle: Bundle): Int? = bundle.getSybebexCategoryId()
/**
 * Unlike the id putters, this always writes a value, even 0.
 */
fun putPromo(bundle: Bundle, promo: Int) = bundle.putInt("extra_promo", promo)
/**
 * A stored 0 comes back as 0, not null, unlike the id getters.
 */
fun getPromo(bundle: Bundle): Int? = if (bundle.containsKey("extra_promo")) bundle.getInt("extra_promo") else null

@JvmName("discountOf")
fun getDiscount(bundle: Bundle): Discount? = bundle.getDiscount()
