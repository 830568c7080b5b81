/*
 * Holds a Kyc record decoded by kotlinx.serialization, mapping snake_case keys to properties and
 * parsing birthday with TimestampSerializer; only id is required.
 */
package app.serial

import app.core.Identifiable
import app.core.TimestampSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KycSerial(
	val id: Int,
	val address: String?,
	@SerialName("first_name")
	val firstName: String?,
	@SerialName("last_name")
	val lastName: String?,
	val status: String?,
	val errors: List<String>?,
	@Serializable(with = TimestampSerializer::class)
	val birthday: LocalDateTime?,
	@SerialName("is_kyc_started")
	val isKycStarted: Boolean?,
	@SerialName("user_id")
	val userId: Int? = null,
) : Identifiable {
	/**
	 * Set once from id at construction, so two records with the same id share a uniqueId even if
	 * their other fields differ.
	 */
	override val uniqueId: String = id.toString()
}
