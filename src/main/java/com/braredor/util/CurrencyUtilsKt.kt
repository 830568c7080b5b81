/*
 * Converts between integer cents and decimal amounts, and formats cent prices with a currency. The
 * currency comes from a babysitting record, a charge, a country or a code. The euro of
 * Locale.FRANCE stands in when none is given or when lookupCurrency cannot match the code. The two
 * price helpers build a comma-decimal amount plus symbol by hand, while formatCurrency leaves
 * layout to NumberFormat.
 */
@file:JvmName("CurrencyUtilsKt")

package com.braredor.util

import app.locale.Locale2
import app.model.Address
import model.Babysitting
import app.model.Charge
import timber.log.Timber
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * roundToInt, not toInt, keeps float error from losing a cent: 19.99 * 100 is just under 1999 and
 * rounds to 1999.
 */
fun Double.toCents() = (this * 100).roundToInt()

fun Int.centsToAmount(): Double = this / 100.0

/**
 * The separator follows the default locale: 1250 gives "12.50" in an English locale and "12,50" in
 * a French one.
 */
fun Int.formatAmount(): String = String.format(Locale.getDefault(), "%.2f", this / 100.0)

fun Int.formatAmountWithCommas(): String = formatAmount().toDotDecimal()

private fun getFrenchCurrency() = Currency.getInstance(Locale.FRANCE)

fun formatPriceForJob(sybebex: Babysitting?, price: Int): String {
    val currencyForDetails = getCurrencyForPrice(sybebex)
    // Output is comma-decimal in any locale: "12.50" or "12,50" both become "12,50", so a euro
    // price of 1250 ends up as "12,50€".
    val priceWithComma = price.formatAmount().toCommaDecimal()

    val sign = getCurrencySymbol(currencyForDetails)

    return "$priceWithComma$sign"
}

fun formatPriceForTask(charge: Charge?, price: Int): String {
    val currencyForDetails = getCurrencyForDetails(charge)
    val priceWithComma = price.formatAmount().toCommaDecimal()

    val sign = getCurrencySymbol(currencyForDetails)

    return "$priceWithComma$sign"
}

/**
 * @return formatted price
 */
fun formatCurrency(
    priceCents: Int?,
    currencyCode: String,
    locale: Locale2,
    displayDecimals: Boolean = false
): String {
    if (priceCents == null) return ""

    val amount = BigDecimal(priceCents)
    val currency = getCurrencyByCode(currencyCode)
    val defaultFractionDigits = currency.defaultFractionDigits
    val bigPrice = amount.movePointLeft(defaultFractionDigits)
    // true when the amount is not a whole number of currency units
    val hasFraction = !(defaultFractionDigits == 0 || defaultFractionDigits == -1)
            && ((priceCents / 10.0.pow(defaultFractionDigits).toFloat()).toInt()
        .toFloat() * 10.0.pow(defaultFractionDigits).toFloat()).toInt() != priceCents

    val numberFormat = NumberFormat.getCurrencyInstance(locale.toJavaLocale())
    numberFormat.currency = currency
    numberFormat.maximumFractionDigits = defaultFractionDigits
    // Decimals show only when asked for and the amount has a fraction. In EUR, 1250 gives 12, and
    // 12 back times 100 is 1200 ≠ 1250. So it prints 12.50 with displayDecimals and 12.5 without,
    // while 1200 prints 12 either way.
    numberFormat.minimumFractionDigits = if (displayDecimals && hasFraction) {
        defaultFractionDigits
    } else {
        0
    }

    return numberFormat.format(bigPrice)
}

fun getCurrencyForCountry(address: Address?): Currency {
    val countryCode = address?.countryCode

    return if (countryCode != null) {
        // Currency.getInstance(Locale) throws IllegalArgumentException for a country it does not
        // recognise, and that is not caught here.
        Currency.getInstance(Locale("", countryCode))
    } else {
        getFrenchCurrency()
    }
}

fun getCurrencyForPrice(sybebex: Babysitting?): Currency {
    val stringCurrency = sybebex?.currency

    return if (sybebex != null && stringCurrency != null) {
        lookupCurrency(stringCurrency, sybebexId = sybebex.sybebexId)
    } else {
        getFrenchCurrency()
    }
}

fun getCurrencyForDetails(charge: Charge?): Currency {
    val stringCurrency = charge?.currency

    return if (charge != null && stringCurrency != null) {
        lookupCurrency(stringCurrency, sybebexId = charge.sybebexId)
    } else {
        getFrenchCurrency()
    }
}

fun getCurrencyByCode(currencyCode: String): Currency {
    return lookupCurrency(currencyCode, discountId = null)
}

private fun lookupCurrency(
    abbreviation: String,
    sybebexId: Int? = null,
    discountId: String? = null
): Currency {
    // Only upper-cases, so "eur" matches EUR, but surrounding spaces still fail the lookup.
    val trimmedAbbreviation = abbreviation.uppercase(Locale.getDefault())

    return try {
        Currency.getInstance(trimmedAbbreviation)
    } catch (e: IllegalArgumentException) {
        // The warning names the babysitting id if given, else the discount id. getCurrencyByCode
        // passes neither, so only the plain warning is logged before the euro fallback.
        when {
            sybebexId != null -> {
                Timber.w("Wrong value -> $trimmedAbbreviation; sybebexId -> $sybebexId")
            }
            discountId != null -> {
                Timber.w("Wrong value -> $trimmedAbbreviation; discountId -> $discountId")
            }
            else -> {
                Timber.w("Wrong value -> $trimmedAbbreviation")
            }
        }
        Timber.e(e)
        getFrenchCurrency()
    }
}

fun getCurrencySymbol(currency: Currency?): String? {
    return currency?.getSymbol(Locale.getDefault())
}

private fun String.toDotDecimal() = this.replace(",", ".")
private fun String.toCommaDecimal() = this.replace(".", ",")

// The form that takes the amount as its argument.
@JvmName("formatAmountOf")
fun formatAmount(amount: Int): String = amount.formatAmount()
