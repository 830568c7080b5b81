/*
 * A suspend callable that combines a country and a phone number into a Pair, with the country
 * first.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import country.Country

class ResultPairLambda {
    suspend operator fun invoke(country: Country, phoneNo: String): Pair<Country, String> =
        country to phoneNo
}
