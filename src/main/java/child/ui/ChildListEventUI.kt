package child.ui

import androidx.lifecycle.l0_2

data class ChildListEventUI(
    val childChangeObs: l0_2<*>,
    val modifyChildObs: l0_2<*>,
    val addChildObs: l0_2<*>
)
