package com.braredor.viewmodel.trust

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.fetch.DataResource
import app.model.Charter
import app.repository.charter.ChartRepository
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCharterManager
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The legacy charter pager's shared model (PostChartActivity and its pages): the pager item to
 * show (-1 closes), the user's charter and its signing, which posts the charter as the charter
 * screen does.
 */
class PostChartViewModel(
    private val chartRepository: ChartRepository,
    private val userBasicManager: UserBasicManager,
    userCharterManager: UserCharterManager,
) : ViewModel() {

    val charter = MutableLiveData<Charter?>(userCharterManager.charter)
    val pageIndex = MutableLiveData<Int>()
    val finishEvent = MutableLiveData<Unit?>()
    private val clearDrawing = MutableLiveData<Unit>()
    private val submitting = MutableLiveData<Unit>()

    val userId: Int? get() = userBasicManager.userId
    val chartId: Int? get() = charter.value?.id
    val isSigned: Boolean get() = charter.value?.isSigned == true

    /** A signed charter turns the intro page into the outro, whose button ends the flow. */
    val isOutro: Boolean get() = isSigned

    init {
        userCharterManager.charterFlow.onEach { charter.value = it }.launchIn(viewModelScope)
        chartRepository.results.onEach {
            when (it.status) {
                DataResource.Status.SUCCESS -> finishEvent.value = Unit
                DataResource.Status.ERROR -> clearDrawing.value = Unit
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /** Charter page [page] (0 = the first numbered page) sits after the intro. */
    fun navigateTo(page: Int) {
        pageIndex.value = page + 1
    }

    /** From a numbered page: the next item; past the last page a signed charter closes. */
    fun onStartClick(position: Int) {
        pageIndex.value = if (position >= PAGE_COUNT && isSigned) -1 else position + 1
    }

    fun onBackPressed(currentItem: Int) {
        pageIndex.value = currentItem - 1
    }

    fun finishOutro() {
        finishEvent.value = Unit
    }

    /** The drawn signature is accepted: the sign page submits it. */
    fun sign() {
        submitting.value = Unit
    }

    fun submit() {
        val userId = userId ?: return
        viewModelScope.launch { chartRepository.post(CharterPostParams(userId)) }
    }

    fun clearDrawingEvent(): LiveData<Unit> = clearDrawing

    fun submitEvent(): LiveData<Unit> = submitting

    /** Builds the model from the application's graph. */
    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val koin = GlobalContext.get()
            return modelClass.cast(PostChartViewModel(koin.get(), koin.get(), koin.get()))!!
        }
    }

    companion object {
        const val PAGE_COUNT = 8
    }
}
