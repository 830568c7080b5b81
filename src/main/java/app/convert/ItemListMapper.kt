package app.convert

import app.common.Identifiable
import app.model.InfoList
import app.serial.InfoListSerial
import com.braredor.kmm.util.join

/**
 * dataIds comes from the raw items, not the converted ones. Null data leaves both null, and
 * dataOrderedIds is always null.
 */
fun <T : Identifiable> InfoListSerial<T>.toDomain(id: String, deserializer: (T) -> Any?): InfoList = InfoList(
    id = id,
    totalCount = totalCount,
    activeTotalCount = activeTotalCount,
    hasMore = hasMore,
    data = data?.map { deserializer(it) },
    dataIds = data?.map { it.uniqueId }?.join(),
    dataOrderedIds = null
)
