package app.model

import ja.Identifiable
import t90.Birthday

data class Kyc(
        val id: Int,
        val address: String?,
        val firstName: String?,
        val lastName: String?,
        val status: String?,
        val errors: List<*>?,
        val birthday: Birthday?,
        val isKycStarted: Boolean?,
        val userId: Int?
) : Identifiable {
    override val identifier: String = id.toString()

    /**
     * Empty, but it gives Kyc.Companion as a receiver for extension functions.
     */
    companion object {}
}
