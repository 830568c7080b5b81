/*
 * One error entry with code and description required, while explanation_code and field fall back
 * to null when the JSON omits them.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseErrorItem(
        val code: String,
        val description: String,
        @SerialName("explanation_code") val explanationCode: String? = null,
        val field: String? = null
)
