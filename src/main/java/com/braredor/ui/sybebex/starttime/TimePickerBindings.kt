package com.braredor.ui.sybebex.starttime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.time.TimePickerView

/**
 * The form's times are nullable; the picker observes them as they are (a null time is what the
 * picker treats as "not set yet").
 */
@Suppress("UNCHECKED_CAST")
fun TimePickerView.bindTimeObservers(
    startTimeObserver: MutableLiveData<String?>,
    endTimeObserver: MutableLiveData<String?>,
    owner: LifecycleOwner,
) = bindTimeObservers(
    startTimeObserver as MutableLiveData<String>,
    endTimeObserver as MutableLiveData<String>,
    owner,
)
