/*
 * Turns phone strings into country-aware values with libphonenumber. parsePhone splits a full
 * international number, such as an autofilled one, into a matching Country and the rest of the
 * string, and returns null when it cannot. normalizePhone validates a number typed for a chosen
 * country and returns it in E.164 form, signalling each kind of failure with its own
 * PhoneClientException.
 */
package com.braredor.ui.phoneverify

import com.braredor.kmm.client.phone.PhoneClient
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import country.Country
import kotlin.Pair
import logging.Logger

class PhoneParsingClient : PhoneClient() {
    override fun parsePhone(autofillPhoneNumber: String): Pair<Country, String>? {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber: Phonenumber.PhoneNumber =
                phoneUtil.parse(autofillPhoneNumber, null)
            if (phoneUtil.isValidNumber(phoneNumber)) {
                // Example: "+33612345678" has country code 33, so dialCode is "+33" and the
                // remainder is "612345678".
                val dialCode = "+${phoneNumber.countryCode}"
                Country.getAllCountries()
                    .firstOrNull { it.dialCode == dialCode }
                    ?.let { country ->
                        country to autofillPhoneNumber.drop(dialCode.length)
                    }
            } else {
                null
            }
        } catch (e: NumberParseException) {
            Logger.log(message = "Destructuring autofill was impossible: $autofillPhoneNumber ")
            null
        }
    }

    override fun normalizePhone(
        country: Country?,
        phone: String?
    ): String {
        // Missing input is reported with its own exception, apart from parse and validity
        // failures.
        if (country == null || phone == null) {
            throw PhoneClientException.PhoneEmptyDataException(country, phone)
        }
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber: Phonenumber.PhoneNumber =
                phoneUtil.parse(phone, country.code)
            if (phoneUtil.isValidNumber(phoneNumber)) {
                formatFullNumber(phoneNumber, country)
            } else {
                throw PhoneClientException.PhoneInvalidException(country, phone)
            }
        } catch (e: NumberParseException) {
            // A string libphonenumber cannot read at all is reported as a parse failure. A
            // readable but invalid number raises PhoneInvalidException above.
            throw PhoneClientException.PhoneParseException(country, phone)
        }
    }

    private fun formatFullNumber(n: Phonenumber.PhoneNumber, country: Country): String {
        // The number's own country code and national number, an Italian leading zero included. For
        // example, national "0612345678" in France gives "+33612345678".
        return PhoneNumberUtil.getInstance().format(n, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}
