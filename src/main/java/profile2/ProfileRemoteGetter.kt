/*
 * Builds the query map for a profile update from ChildPostParams and sends it through
 * LocationService.updateLocation, returning its raw response.
 */
package profile2

import app.network.LocationService
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

/**
 * Remote getter for profile
 */
class ProfileRemoteGetter(
	private val params: ChildPostParams,
	private val service: LocationService
):ApiDataGetter(){
	override suspend fun fetch(): Any? {
		val queryMap = HashMap<String, Any>()
		//Name, always sent
		queryMap["first_name"] = params.name
		// Optional fields go into the map only when non-null; a missing birthday, payload or
		// expand summary omits that key.
		val dateStr = params.birthday?.let {
			ComparableUtils.formatBirthday(it)
		}
		dateStr?.let {
			queryMap["birthday"] = it
		}
		params.payload?.let {
			queryMap["picture"] = it
		}

		params.expand.source.summarize()?.let {
			queryMap["expand"] = it
		}
		return service.updateLocation(queryMap)
	}

}
