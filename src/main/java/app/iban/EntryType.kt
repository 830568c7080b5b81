package app.iban

/** The part of a BBAN that a FormatEntry describes. */
enum class EntryType {
    OWNER_ACCOUNT_NUMBER,
    ACCOUNT_NUMBER,
    NATIONAL_CHECK_DIGIT,
    BANK_CODE,
    BRANCH_CODE,
    IDENTIFICATION_NUMBER,
    ACCOUNT_TYPE
}
