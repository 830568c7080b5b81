/*
 * Holds one company record, keyed for Identifiable by its numeric id as text.
 */
package app.model

import identity.Identifiable

data class Company(
    val id: Int,
    val name: String?,
    val logoUrl: String?,
    val pictureId: Int?
): Identifiable{
    override val uniqueId: String = id.toString()

}
