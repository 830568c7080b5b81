/*
 * Copies id, friendsInCommon and distanceToUser into the domain AffinityUser.
 */
package app.convert

import app.model.AffinityUser
import app.serial.AffinityUserSerial

fun AffinityUserSerial.toDomain(): AffinityUser = AffinityUser(id, friendsInCommon, distanceToUser)
