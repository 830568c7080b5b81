/*
 * Copies id and distanceToStart into the domain AffinitySybebex.
 */
package app.convert

import app.model.AffinitySybebex
import app.serial.AffinitySybebexSerial

fun AffinitySybebexSerial.toDomain(): AffinitySybebex = AffinitySybebex(id, distanceToStart)
