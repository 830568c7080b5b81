/*
 * Builds the IBAN and SWIFT entry wording for one country by reading six localized resource
 * strings and passing them to the factory's Wording in constructor order, so swapping two
 * arguments would swap the labels on screen.
 */
package app.country

import android.content.Context
import bank.iban.IbanGenerationFactory
import java.util.Locale
import res.StringIds

class CountryStrings (private val context : Context) : IbanGenerationFactory() {

    override fun getWording(country: String): IbanGenerationFactory.Wording {
        val prevIbanHint = context.getString(StringIds.iban_prev_hint)
        val prevSwiftHint = context.getString(StringIds.swift_prev_hint)
        val ibanLabel = context.getString(StringIds.iban_label)
        val swiftLabel = context.getString(StringIds.swift_label)
        // The country code is uppercased with the default locale before it is formatted in, so
        // "de" is shown as "DE".
        val ibanShort = context.getString(StringIds.iban_short, country.uppercase(Locale.getDefault()))
        val ibanUsed = context.getString(StringIds.iban_used)

        return IbanGenerationFactory.Wording(prevIbanHint, prevSwiftHint, ibanLabel, swiftLabel, ibanShort,ibanUsed)
    }
}
