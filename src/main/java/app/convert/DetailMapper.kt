/*
 * Converts a serialized application intent, using babysitterForApplication only when babysitter is
 * null.
 */
package app.convert

import app.model.ApplicationIntent
import app.serial.ApplicationIntentSerial

fun ApplicationIntentSerial.toDomain(): ApplicationIntent = ApplicationIntent(
    id,
    categoryId,
    hasDeclined,
    hasViewed,
    application?.toDomain(),
    applicationId,
    (babysitter ?: babysitterForApplication)?.toFull(),
    babysitterId
)
