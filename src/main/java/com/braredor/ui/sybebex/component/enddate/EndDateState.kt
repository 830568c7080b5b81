package com.braredor.ui.sybebex.component.enddate

import androidx.lifecycle.MutableLiveData
import java.util.Date

/** The day tapped in the end date calendar. */
class EndDateState(val selectedDate: MutableLiveData<Date?>)
