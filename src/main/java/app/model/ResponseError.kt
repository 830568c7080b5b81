/*
 * Decodes an error response body: the status_code field plus its list of error items.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseError(
        @SerialName("status_code") val statusCode: Int,
        val errors: List<ResponseErrorItem>
)
