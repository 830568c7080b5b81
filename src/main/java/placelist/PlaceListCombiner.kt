package placelist

import androidx.recyclerview.widget.DiffUtil
import app.fetch.DataResource
import app.model.InfoList
import app.model.Place
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.place.list.PlaceDiffCallback
import com.braredor.ui.place.list.viewholder.PlaceDataMapper

/** Builds the place list's card state from a search result and the chosen place's save status. */
object PlaceListCombiner {

    fun combine(
        previous: CardState?,
        resource: DataResource,
        searchStatus: DataResource.Status?,
        loadStatus: Pair<String, DataResource.Status>?,
    ): CardState {
        val places = (resource.data as? InfoList)?.data?.filterIsInstance<Place>().orEmpty()
        // One row a place, with a separator (35) between two rows.
        val rows = mutableListOf<Any>()
        places.mapNotNull { PlaceDataMapper.toPlaceDataUI(it, loadStatus) }.forEach {
            if (rows.isNotEmpty()) rows.add(35)
            rows.add(it)
        }
        val error = resource.error
        return when {
            rows.isNotEmpty() -> {
                @Suppress("UNCHECKED_CAST")
                val old = (previous as? CardState.ContentState)?.list as? List<Any> ?: emptyList()
                CardState.ContentState(DiffUtil.calculateDiff(PlaceDiffCallback(old, rows)), rows)
            }
            resource.status == DataResource.Status.LOADING || searchStatus == DataResource.Status.LOADING &&
                resource.status != DataResource.Status.SUCCESS && error == null -> CardState.LoadingState()
            resource.status == DataResource.Status.ERROR && error != null -> CardState.ErrorState(error)
            else -> CardState.EmptyState()
        }
    }
}
