/*
 * An employee with an optional active flag and company, cached under the id as text.
 */
package app.model

import ja.Identifiable

data class Employee(
        val id: Int,
        val isActive: Boolean?,
        val company: Company?,
        val companyId: Int?
) : Identifiable {

    override val cacheKey = id.toString()
}
