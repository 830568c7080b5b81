/*
 * Maps RoleDB to Role and back by position, as id then name.
 */
package app.dbmap

import app.adapter.Absent
import app.model.Role
import com.braredor.kmm.db.RoleDB

fun RoleDB.toDomain() = Role(
        id,
        name
)

fun Role.toEntity() = RoleDB(
        id,
        name
)

fun newRoleDBAdapter() = roleDBAdapter()
