package com.braredor.model.viewmodel.community

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.errors.RepositoryError
import app.state.AppExecutors
import app.state.DataStore2
import app.state.describeOrNull
import app.state.isLoading
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.util.postOnMainLooper
import com.braredor.util.emitEvent

private typealias PayloadType = DataStore2
abstract class CommunityDataViewModel(
    private val appExecutors: AppExecutors,
    application: Application
) : AndroidViewModel(application) {

    val resultsLiveData = MutableLiveData<CardState>()
    val loadingLiveData = MutableLiveData<String?>()
    abstract fun shouldUseStore(dataStore: PayloadType): Boolean
    abstract fun createState(dataStore: PayloadType): CardState

    // Empty unless the current state is ContentState.
    val results: List<Any> get() = (resultsLiveData.value as? CardState.ContentState)
        ?.list as? List<Any> ?: ArrayList<Any>()

    /** The shown rows and their state under the names the search view model reads. */
    val searchs: List<Any> get() = results
    val searchsLiveData: MutableLiveData<CardState> get() = resultsLiveData

    /** Runs the block on the disk executor. */
    protected fun execute(block: () -> Unit) = runOnExecutor(block)

    protected fun updateFromStore(dataStore: DataStore2){
        val userError = extractPayload(dataStore)

        // shouldUseStore is checked first; an empty store while loading shows LoadingState, and
        // ErrorState needs an error.
        val finalState = when {
            shouldUseStore(dataStore) -> createState(dataStore)
            isEmptyData(dataStore) -> CardState.LoadingState()
            userError != null -> CardState.ErrorState(userError)
            else -> CardState.EmptyState()
        }
        // When the store is used despite an error, the message is sent once as an event on the
        // main looper.
        if(userError != null && finalState !is CardState.ErrorState) {
            postOnMainLooper {
                loadingLiveData.emitEvent(dataStore.error.describeOrNull(getApplication()))
            }
        }
        resultsLiveData.postValue(finalState)
    }

    // The error is reported whether or not the store still holds data
    private fun extractPayload(dataStore: PayloadType): RepositoryError? = dataStore.error

    // Data that is null or empty only counts as empty while the store is still loading.
    private fun isEmptyData(dataStore: PayloadType): Boolean {
        val list = dataStore.data as List<*>?
        return list.isNullOrEmpty() && dataStore.isLoading()
    }

    companion object {
        fun CommunityDataViewModel.runOnExecutor(executable: () -> Unit) {
            appExecutors.diskIo().execute(executable)
        }
    }
}
