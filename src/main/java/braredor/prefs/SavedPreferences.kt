/*
 * Stores the fields of a Sybebex draft in the private "com.braredor.cloud" SharedPreferences file,
 * using one key per field and, for start address and price, one key per SybebexType. Each function
 * opens its own editor, writes, and calls apply(). The in-memory values change at once and the
 * disk write is queued, so the functions are independent and may be called in any order.
 */
package braredor.prefs

import android.content.Context
import app.account.SybebexType
import app.account.getCoverCategory
import app.model.Sybebex
import com.braredor.kmm.util.ComparableUtils
import com.braredor.util.date.CalendarUtils2
import java.util.Calendar

fun saveStartAddressId(context: Context, addressId: Int, sybebexCategory: Int?) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        // When the code maps to no type, nothing is written, though apply() still runs.
        when (SybebexType.fromCode(sybebexCategory)) {
            SybebexType.Punctual -> putInt(
                "saved_sybebex_start_address_id_punctual",
                addressId
            )

            SybebexType.Recurrent -> putInt(
                "saved_sybebex_start_address_id_recurrent",
                addressId
            )

            SybebexType.Holiday -> putInt(
                "saved_sybebex_start_address_id_holiday",
                addressId
            )

            SybebexType.Tutoring -> putInt(
                "saved_sybebex_start_address_id_tutoring",
                addressId
            )

            null -> {}
        }

        apply()
    }
}

fun Sybebex.savePaymentDesired(context: Context) {
    context.run {
        with(getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
            // A null flag leaves any earlier saved value in place rather than clearing it.
            appPaymentDesired?.let { appPaymentDesired ->
                putBoolean("saved_sybebex_app_payment_desired", appPaymentDesired)
            }

            apply()
        }
    }
}

fun saveChildrenDisabled(context: Context, childrenDisabled: String?, sybebexCategory: Int?) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        // A null string removes the key, since SharedPreferences treats putString with null as
        // remove.
        putString("saved_sybebex_children_disable", childrenDisabled)
        apply()
    }
}

fun Sybebex.saveDeclarationDesired(context: Context) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        // As with the payment flag, null keeps the previous value.
        declarationDesired?.let { declarationDesired ->
            putBoolean("saved_sybebex_declaration_desired", declarationDesired)
        }

        apply()
    }
}

fun Sybebex.saveDescription(context: Context) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        putString("saved_sybebex_description", desc)
        apply()
    }
}

fun Sybebex.savePrice(context: Context) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        // The category comes from the Sybebex itself, unlike saveStartAddressId, which is handed a
        // code.
        when (getCoverCategory()) {
            SybebexType.Punctual -> {
                putString("saved_sybebex_price_unit_punctual", priceUnit)

                // The unit chooses the key: "per_hour" with price 20 writes 20 to the per-hour
                // key, while any other unit stores only the unit string. A null price is stored as
                // -1 here and in every branch below.
                when (priceUnit) {
                    "per_hour" -> putInt(
                        "saved_sybebex_price_punctual_per_hour",
                        price ?: -1
                    )

                    "total" -> putInt("sybebex_price_punctual_package", price ?: -1)
                }
            }

            SybebexType.Recurrent -> putInt(
                "saved_sybebex_price_recurrent",
                price ?: -1
            )

            SybebexType.Holiday -> putInt(
                "saved_sybebex_price_holiday",
                price ?: -1
            )

            SybebexType.Tutoring -> putInt(
                "saved_sybebex_price_tutoring",
                price ?: -1
            )

            null -> {}
        }

        apply()
    }
}

fun saveUnfavoriteIds(context: Context, unfavoriteIds: String?) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        putString("saved_sybebex_unfavorite_ids", unfavoriteIds)
        apply()
    }
}

fun Sybebex.saveTimeRange(context: Context) {
    with(context.getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).edit()) {
        // One Calendar in the default time zone is reused, and each branch sets its millis before
        // formatting. A null time leaves its key untouched.
        val calendar = Calendar.getInstance()

        localStartTime?.let {
            calendar.timeInMillis = ComparableUtils.toMillis(it)
            putString("saved_sybebex_time_start", CalendarUtils2.formatTime(calendar))
        }

        localEndTime?.let {
            calendar.timeInMillis = ComparableUtils.toMillis(it)
            putString("saved_sybebex_time_end", CalendarUtils2.formatTime(calendar))
        }

        apply()
    }
}
