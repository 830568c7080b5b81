/*
 * Builds the child profile update body and sends it for params.childId through
 * LocationService.trackLocation. first_name is always sent; the other fields are sent only when
 * present.
 */
package app.profile

import app.model.Child
import app.network.LocationService
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class ProfileRemoteGetter constructor(
    private val params: ChildPutParams,
    private val service: LocationService,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {

        val ageUpdates = hashMapOf<String, Any>(
            ("first_name" to params.name)
        )


        // A birthday that ComparableUtils.format cannot turn into a value is dropped rather than
        // sent, so a non-null birthday can still leave the key out.
        params.birthday?.apply{
            ComparableUtils.format(this)?.let {
                ageUpdates["birthday"] = it
            }
        }

        // payload is sent under the picture key.
        params.payload?.let {
            ageUpdates["picture"] = it
        }

        // The expand entry is added only when summarize() returns non-null.
        params.expand.source.summarize()?.let{
            ageUpdates["expand"] = it
        }

        return service.trackLocation(params.childId, ageUpdates as Map<String, Any>)
    }
}
