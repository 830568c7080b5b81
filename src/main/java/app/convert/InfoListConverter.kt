package app.convert

import app.common.Identifiable
import app.model.InfoList
import app.serial.InfoListSerial
import com.braredor.kmm.util.CsvUtils

/**
 * A fetched page as the InfoList the repositories store: each item mapped by [transform], the
 * counts and hasMore as received, and dataIds listing the fetched ids in order, under list [id].
 */
fun <T : Identifiable> InfoListSerial<T>.toInfoList(id: String, transform: T.() -> Any?): InfoList {
    val items = data.orEmpty()
    val ids = CsvUtils.join(items.map { it.idString })
    return InfoList(
        id = id,
        totalCount = totalCount,
        activeTotalCount = activeTotalCount,
        hasMore = hasMore,
        data = items.map { it.transform() },
        dataIds = ids,
        dataOrderedIds = ids,
    )
}

/** The facade form the community clients call: `ItemListMapper.toDomain(serial, id) { ... }`. */
object ItemListMapper {
    fun <T : Identifiable> toDomain(serial: InfoListSerial<T>, id: String, transform: T.() -> Any?): InfoList =
        serial.toInfoList(id, transform)
}

/** The named form the review API calls: the page under list id [emptyItem], items mapped by [itemMapper]. */
fun <T : Identifiable> InfoListSerial<T>.toDomain(itemMapper: T.() -> Any?, emptyItem: String): InfoList =
    toInfoList(emptyItem, itemMapper)
