/*
 * Groups an IBAN layout's FormatEntry segments; the total length is their summed lengths, and
 * getFormat throws NullPointerException for countries missing from IbanFormats.
 */
package app.iban

import org.iban4j.CountryCode

class IbanFormat(
    private vararg val entries: FormatEntry
) {

    companion object {
        fun getFormat(countryCode: CountryCode): IbanFormat {
            return IbanFormats.formats()[countryCode]!!
        }
    }

    fun getLength(): Int {
        return entries.sumOf { it.getLength() }
    }

    fun getEntries(): List<FormatEntry> {
        return entries.toList()
    }
}
