/*
 * Bridges two repositories to the UI as LiveData. The init block subscribes to the pay day output
 * flow and the pay week state flow for the lifetime of viewModelScope, and republishes every
 * emission into the matching MediatorLiveData. The load and update methods only launch repository
 * calls and return the Job. Any resulting data reaches observers through those flows, not through
 * return values.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.DataResource
import app.payday.PayDayRepositoryContract
import app.repository.payweek.PayWeekRepository2
import app.state.TimeSchedule
import com.braredor.kmm.data.config.DefaultExpandHolder
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.util.LocalTimeSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PayScheduleViewModel (
    private val payWeekRepository : PayWeekRepository2,
    private val payDayRepository: PayDayRepositoryContract
) : ViewModel() {

    // Pay week data LiveData
    private val weekData = MediatorLiveData<DataResource?>()

    // Pay day data LiveData
    private val dayData = MediatorLiveData<DataResource?>()

    val dayLiveData: LiveData<DataResource?>
        get() = dayData

    val weekLiveData: LiveData<DataResource?>
        get() = weekData

    init {
        // onEach sits before flowOn, so it runs on Dispatchers.Default; that is why postValue is
        // used instead of setValue. Emissions that are not a DataResource are posted as null.
        payDayRepository.outputFlow.onEach { resource ->
            dayData.postValue(resource as? DataResource)
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

        payWeekRepository.states.onEach { resource ->
            weekData.postValue(resource)
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

    }
    // Load the sybebex using Id
    fun loadSybebex(sybebexId: Int) = viewModelScope.launch {
        // The call's return value is discarded here; observers see only what the states flow emits
        // into weekLiveData.
        payWeekRepository.get(DefaultExpandHolder.GetSybebexParams(sybebexId))
    }

    fun updatePayDayActive(payDayId: Int, active: Boolean)=viewModelScope.launch{
         payDayRepository.putActive(
            PayDayRepositoryConfig.PutActiveParams(payDayId, active)
        )
    }
    /**
     * Only the start and end times are taken from timeSchedule; the first LocalTimeSchedule argument is
     * always 0.
     */
    fun updatePayDaySchedule(payDayId:Int,timeSchedule: TimeSchedule)=viewModelScope.launch{
        payDayRepository.putTime(
            PayDayRepositoryConfig.PutTimeParams(payDayId,LocalTimeSchedule(0, timeSchedule.startTime, timeSchedule.endTime))
        )
    }


}
