package app.error

import androidx.lifecycle.MutableLiveData
import app.errors.RepositoryError
import app.fetch.DataResource
import app.navigation2.UriNavigator

/**
 * Carries the failures of picking or shooting a picture, each under the outcome it came from.
 */
interface FileRepository {
    val liveData: MutableLiveData<DataResource>
    fun showError(type: UriNavigator.Outcome, message: RepositoryError)
}
