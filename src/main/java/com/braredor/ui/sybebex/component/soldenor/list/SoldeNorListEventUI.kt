/*
 * Groups the list view's three event streams: selection changes, retries and refresh requests.
 */
package com.braredor.ui.sybebex.component.soldenor.list

import androidx.lifecycle.MutableLiveData
import app.soldenor.ui.SelectionEvent

data class SoldeNorListEventUI(
    val userChangeObs: MutableLiveData<SelectionEvent>,
    val retryObs: MutableLiveData<Unit>,
    val refreshObs: MutableLiveData<Unit>,
)
