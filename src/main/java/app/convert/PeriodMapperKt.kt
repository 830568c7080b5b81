package app.convert

import app.model.Role
import app.serial.RoleSerial

fun RoleSerial.toPeriod() : Role {
  // id and name are copied unchanged.
  return Role(
    id = id,
    name = name,
  )
}
