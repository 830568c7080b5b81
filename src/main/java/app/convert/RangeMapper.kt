/*
 * Copies id and distanceToStart into the domain AffinityApplication.
 */
package app.convert

import app.model.AffinityApplication
import app.serial.AffinityApplicationSerial

fun AffinityApplicationSerial.toDomain(): AffinityApplication = AffinityApplication(id, distanceToStart)
