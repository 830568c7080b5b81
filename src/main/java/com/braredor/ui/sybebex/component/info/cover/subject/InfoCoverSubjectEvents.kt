package com.braredor.ui.sybebex.component.info.cover.subject

import androidx.lifecycle.MutableLiveData

/** Taps on the cover's subject line. */
class InfoCoverSubjectEvents(val clickObserver: MutableLiveData<Unit>)
