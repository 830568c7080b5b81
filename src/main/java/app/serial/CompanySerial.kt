/*
 * Decodes a company record from JSON, mapping the snake_case keys logo_url and picture_id onto
 * camel-case fields.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.Identifiable

/**
 * Name and logo URL may be null; picture_id defaults to null, so it may be omitted.
 */
@Serializable
data class CompanySerial (
        val id: Int,
        val name: String?,
        @SerialName("logo_url") val logoUrl: String?,
        @SerialName("picture_id") val pictureId : Int? = null
) : Identifiable {

    // Kept out of equals/hashCode/toString; defaults to the id
    override val uniqueId: String = id.toString()
}
