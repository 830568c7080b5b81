package com.braredor.util

import app.model.Address
import java.util.Currency
import java.util.Locale

/** The country of an address and the symbol of the currency paid there (the plans payment page). */
object AddressFormatter {

    fun countryOf(address: Address): String? = address.countryCode

    /** Null for a missing or unknown country code. */
    fun currencySymbolOf(countryCode: String?): String? = countryCode?.let { code ->
        runCatching { Currency.getInstance(Locale("", code.uppercase())).getSymbol(Locale.getDefault()) }.getOrNull()
    }
}
