package app.convert

import app.model.SybebexFeed
import app.serial.SybebexFeedSerial
import app.serial.UserSerial

fun SybebexFeedSerial.toDomain(): SybebexFeed = SybebexFeed(
    id,
    parentBabysittings,
    SybebexFeed.parentBabysittingsKey(id),
    toRateBabysittings,
    SybebexFeed.historyToRateBabysittingsKey(id),
    null,
    SybebexFeed.parentChannelForBabysittingsKey(id),
    null,
    SybebexFeed.needToConfirmApplicationsKey(id),
    null,
    SybebexFeed.activeApplicationsKey(id),
    null,
    SybebexFeed.withdrawApplicationsKey(id),
    null,
    SybebexFeed.inactiveApplicationsKey(id),
    null,
    SybebexFeed.bookedBSBabysittingsKey(id),
    null,
    SybebexFeed.historyBSBabysittingsKey(id),
    null,
    SybebexFeed.homePABabysittingsKey(id),
    null,
    SybebexFeed.historySuccessPABabysittingsKey(id),
    null,
    SybebexFeed.historyFailedPABabysittingsKey(id)
)

/**
 * Keys are built from the user id, which also becomes the feed id.
 */
fun UserSerial.toInfoOrNull(): SybebexFeedSerial? {
    val parent = parentBabysittings?.let {
        it.toDomain(SybebexFeed.parentBabysittingsKey(id)) { element -> element.toPlaceDetails() }
    }
    val toRate = toRateBabysittings?.let {
        it.toDomain(SybebexFeed.historyToRateBabysittingsKey(id)) { element -> element.toPlaceDetails() }
    }
    // Null only when the user has neither list, so a feed with just one list is still created.
    return if (parent == null && toRate == null) {
        null
    } else {
        SybebexFeedSerial(id, parent, toRate)
    }
}
