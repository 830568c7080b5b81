package placecard

import app.fetch.DataResource
import enabledstate.EnabledDataUi

/** The place list's state while a chosen place is saved: its search takes no input meanwhile. */
typealias PlaceCard = EnabledDataUi

object PlaceCardMapper {
    /** The last chosen place and its save status; the search is disabled while it loads or once it is saved. */
    fun map(loadStatus: Pair<String, DataResource.Status>?): PlaceCard = EnabledDataUi(
        enabled = loadStatus?.second != DataResource.Status.LOADING && loadStatus?.second != DataResource.Status.SUCCESS
    )
}
