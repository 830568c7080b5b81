package child.ui

import androidx.lifecycle.MutableLiveData

data class ChildListEventUI(
    val childChangeObs: MutableLiveData<*>,
    val modifyChildObs: MutableLiveData<*>,
    val addChildObs: MutableLiveData<*>
)
