package app.model

/**
 * An abuse-report entry; it holds only the id of the reported account.
 */
data class Account(val id: Int)
