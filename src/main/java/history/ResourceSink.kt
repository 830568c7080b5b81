package history

import app.fetch.DataResource
import app.fetch.DataResource2
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Hands the DataResource2 results of a fetcher on to a repository flow of DataResource, the type
 * that flow's readers take (the to-rate history query).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
internal class ResourceSink(private val target: MutableSharedFlow<DataResource>) : MutableSharedFlow<DataResource2> {
    override suspend fun emit(value: DataResource2) = target.emit(value.toResource())

    override fun tryEmit(value: DataResource2): Boolean = target.tryEmit(value.toResource())

    override val subscriptionCount: StateFlow<Int> get() = target.subscriptionCount

    override fun resetReplayCache() = target.resetReplayCache()

    override val replayCache: List<DataResource2> get() = target.replayCache.map { it.toResource2() }

    override suspend fun collect(collector: FlowCollector<DataResource2>): Nothing {
        target.map { it.toResource2() }.collect(collector)
        error("a shared flow never completes")
    }

    private fun DataResource2.toResource() =
        DataResource(status = status, data = data, error = error, timestamp = timestamp, request = request)

    private fun DataResource.toResource2() = DataResource2(status, data, error, timestamp, request)
}
