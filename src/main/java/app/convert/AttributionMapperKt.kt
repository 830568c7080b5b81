/*
 * Wraps a serialized response message in an Attribution, keeping only its message.
 */
package app.convert

import model.Attribution
import app.serial.ResponseMessageSerial

fun ResponseMessageSerial.toAttribution(): Attribution {
  return Attribution(
    message = message,
  )
}
