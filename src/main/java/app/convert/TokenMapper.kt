/*
 * Builds an Account from a serialized abuse record, keeping only its id.
 */
package app.convert

import app.model.Account
import app.serial.AbuseSerial

fun AbuseSerial.toDomain(): Account = Account(id)
