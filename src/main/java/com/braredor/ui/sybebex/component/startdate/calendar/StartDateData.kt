package com.braredor.ui.sybebex.component.startdate.calendar

import androidx.lifecycle.MutableLiveData
import java.util.Date

/** The day tapped in the start date calendar. */
class StartDateData(val selectedDate: MutableLiveData<Date>)
