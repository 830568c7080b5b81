/*
 * Decodes an item's action flags from JSON: its id plus nullable booleans for delete, edit, end,
 * unbook and duplicate.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SybebexActionSerial(
    val id: Int,
    @SerialName("has_delete") val hasDelete: Boolean?,
    @SerialName("has_edit") val hasEdit: Boolean?,
    @SerialName("has_end") val hasEnd: Boolean?,
    @SerialName("has_unbook") val hasUnbook: Boolean?,

    @SerialName("has_duplicate") val hasDuplicate: Boolean?,
)
