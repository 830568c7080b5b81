package com.braredor.model.viewmodel.community.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.search.fetch.ConfigFlowProvider
import app.fetch.DataResource
import app.state.AppExecutors
import app.state.DataStore2
import com.braredor.model.viewmodel.community.CommunityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

class ReferralListViewModel(appExecutors: AppExecutors, private val referralRepo: ConfigFlowProvider) :
    CommunityViewModel(appExecutors)  {

    init {
        // Every config emission is handed to dispatchResource, which runs on the disk executor. The
        // results are not replayed, so the flow is subscribed at once (immediate), before the screen searches.
        referralRepo.observeConfigs().mapLatest {
            dispatchResource(it as? DataResource)
        }.flowOn(Dispatchers.Main.immediate)
            .launchIn(viewModelScope)
    }
    /**
     * Set before the page arrives, so results for any other page are discarded.
     */
    fun updatePage(value: Int) {
        currentPage = value
    }
    fun stateHolder() = object : SearchStateHolder {
        private val liveData: LiveData<DataStore2> = this@ReferralListViewModel.liveData
        override fun getState(): LiveData<DataStore2>  = liveData
    }
}
