package app.convert

import app.model.ApplicationIntentFeed
import app.serial.ApplicationIntentFeedSerial
import app.serial.SybebexSerial

/**
 * Only the home intents are carried over. The other three lists are null, but their keys are still
 * derived from id.
 */
fun ApplicationIntentFeedSerial.toDomain(): ApplicationIntentFeed {
    val keys = ApplicationIntentFeed.KEYS
    return ApplicationIntentFeed(
        id,
        null,
        keys.soldeNorKey(id),
        null,
        keys.relationInCommonKey(id),
        null,
        keys.otherKey(id),
        homeApplicationIntents,
        keys.homeKey(id)
    )
}

/**
 * Returns null when there are no home application intents.
 */
fun SybebexSerial.toInfoOrNull(): ApplicationIntentFeedSerial? {
    val home = homeApplicationIntents?.let {
        val keys = ApplicationIntentFeed.KEYS
        it.toDomain(keys.homeKey(id)) { entity -> entity.toDomain() }
    }
    return home?.let { ApplicationIntentFeedSerial(id, it) }
}
