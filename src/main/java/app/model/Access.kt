/*
 * An access id with an optional level, cached under the id as text.
 */
package app.model

import ja.Identifiable

data class Access(
        val id: Int,
        val level: String?
) : Identifiable {

    override val cacheKey = id.toString()

    companion object
}
