/*
 * Holds a user's name, address, birthday, status and errors, each nullable apart from the Int id.
 */
package app.model

import ja.Identifiable
import kotlinx.datetime.LocalDateTime

data class Kyc(
        val id: Int,
        val address: String?,
        val firstName: String?,
        val lastName: String?,
        val status: String?,
        val errors: List<*>?,
        val birthday: LocalDateTime?,
        val isKycStarted: Boolean?,
        val userId: Int?
) : Identifiable {
    /**
     * The Int id is turned into a string to match Identifiable.
     */
    override val identifier: String = id.toString()

    /**
     * Empty, but lets extension functions be declared on Kyc.Companion.
     */
    companion object {}
}
