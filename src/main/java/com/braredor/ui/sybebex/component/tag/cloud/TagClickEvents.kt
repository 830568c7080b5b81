package com.braredor.ui.sybebex.component.tag.cloud

import androidx.lifecycle.MutableLiveData
import app.account.SubjectType

/** The last subject chip tapped in the tag cloud; readers take it as data or liveData. */
class TagClickEvents(val data: MutableLiveData<SubjectType>) {
    val liveData: MutableLiveData<SubjectType> get() = data
}
