/*
 * Groups the LiveData streams for child check changes, modify clicks and add-child requests.
 */
package child.ui

import androidx.lifecycle.MutableLiveData

data class ChildListEventUI(
    val childChangeObs: MutableLiveData<CheckEvent>,
    val modifyChildObs: MutableLiveData<ClickEvent>,
    val addChildObs: MutableLiveData<Unit>
)
