package app.iban

import org.iban4j.CountryCode
import org.iban4j.bban.BbanEntryType
import org.iban4j.bban.BbanStructure

/** The BBAN format of each country iban4j knows, as IbanFormat entries. */
object IbanFormats {

    private val formats: Map<CountryCode, IbanFormat> by lazy {
        BbanStructure.supportedCountries().associateWith { country ->
            IbanFormat(*BbanStructure.forCountry(country).entries.map { entry ->
                val symbol = entry.characterType.name[0]
                when (entry.entryType) {
                    BbanEntryType.bank_code, BbanEntryType.bank_code_ext -> FormatEntry.BANK_CODE(entry.length, symbol)
                    BbanEntryType.branch_code -> FormatEntry.BRANCH_CODE(entry.length, symbol)
                    BbanEntryType.account_number -> FormatEntry.ACCOUNT_NUMBER(entry.length, symbol)
                    BbanEntryType.national_check_digit -> FormatEntry.NATIONAL_CHECK_DIGIT(entry.length, symbol)
                    BbanEntryType.account_type -> FormatEntry.ACCOUNT_TYPE(entry.length, symbol)
                    BbanEntryType.owner_account_number -> FormatEntry.OWNER_ACCOUNT_NUMBER(entry.length, symbol)
                    BbanEntryType.identification_number -> FormatEntry.IDENTIFICATION_NUMBER(entry.length, symbol)
                }
            }.toTypedArray())
        }
    }

    fun formats(): Map<CountryCode, IbanFormat> = formats
}
