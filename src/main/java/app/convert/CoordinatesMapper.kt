/*
 * Copies a serialized access's id and level into the domain Access.
 */
package app.convert

import app.model.Access
import app.serial.AccessSerial

fun AccessSerial.toDomain(): Access = Access(id, level)
