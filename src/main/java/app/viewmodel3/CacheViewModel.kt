/*
 * Android view model holding a PrefsBase reference and two private LiveData holders typed as Any,
 * one for state and one for events.
 */
package app.viewmodel3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import prefs.PrefsBase

class CacheViewModel(application: Application, private val cache: PrefsBase) :
    AndroidViewModel(application) {

    private val stateLiveData = MutableLiveData<Any>()

    private val eventLiveData = MutableLiveData<Any>()

}
