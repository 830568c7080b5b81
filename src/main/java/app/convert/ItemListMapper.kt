package app.convert

import app.common.Identifiable
import app.model.InfoList
import app.serial.InfoListSerial
import com.braredor.kmm.util.join

/**
 * dataIds comes from the raw items, not the converted ones. Null data leaves both null, and head
 * is always null.
 */
fun InfoListSerial.toDomain(id: String, deserializer: (Identifiable) -> Identifiable): InfoList = InfoList(
    id = id,
    totalCount = totalCount,
    activeTotalCount = activeTotalCount,
    hasMore = hasMore,
    data = data?.map { deserializer(it) },
    dataIds = data?.map { it.id() }?.join(),
    head = null
)
