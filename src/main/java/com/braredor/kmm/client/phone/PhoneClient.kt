/*
 * Declares phone-number handling: parsing a raw number into its country and the remaining digits,
 * and normalizing a number for a country. Normalization failures are reported through a sealed
 * exception family whose three cases share one message format.
 */
package com.braredor.kmm.client.phone

import country.Country

abstract class PhoneClient {

    /**
     * Null when the number does not parse as a valid one with a known country.
     */
    abstract fun parsePhone(phone: String): Pair<Country, String>?

    @Throws(
        PhoneClientException.PhoneEmptyDataException::class,
        PhoneClientException.PhoneInvalidException::class,
        PhoneClientException.PhoneParseException::class
    )
    abstract fun normalizePhone(country: Country?, phone: String?): String

    /**
     * Being sealed, every instance is one of the three nested classes, so a when over them can be
     * exhaustive.
     */
    sealed class PhoneClientException(
        private val country: Country?,
        private val phone: String?,
        message: String
    ) : Exception(message) {

        class PhoneEmptyDataException(
            private val country: Country?,
            private val phone: String?
        ) : PhoneClientException(
            country,
            phone,
            "Phone data empty for country: $country and phone $phone"
        )

        class PhoneInvalidException(
            private val country: Country?,
            private val phone: String?
        ) : PhoneClientException(
            country,
            phone,
            "Phone is not valid for country: $country and phone $phone"
        )

        class PhoneParseException(
            private val country: Country?,
            private val phone: String?
        ) : PhoneClientException(
            country,
            phone,
            "Phone parse not possible for country: $country and phone $phone"
        )
    }
}
