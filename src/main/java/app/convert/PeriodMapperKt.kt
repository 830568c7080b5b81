package app.convert

import app.model.Role
import app.serial.RoleSerial

fun RoleSerial.toPeriod() : Role {
  // roleId becomes id and roleName becomes role.
  return Role(
    id = roleId,
    role = roleName,
  )
}
