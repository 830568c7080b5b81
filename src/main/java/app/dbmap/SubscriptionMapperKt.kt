package app.dbmap

import app.adapter.Absent
import app.model.Card
import com.braredor.kmm.db.CardDB

/**
 * pictures and user_around are never stored; user_around_id is the only link kept in the row.
 */
fun CardDB.toDomain() = Card(
        id = id,
        category = category,
        background = background,
        ctaLabel = ctaLabel,
        ctaUrl = ctaUrl,
        text = text,
        priorityCard = priorityCard,
        priorityCategory = priorityCategory,
        userArounds = null,
        userAroundsId = null,
        user = null,
        userId = userId)

fun Card.toEntity() = CardDB(
        id = id,
        category = category,
        background = background,
        ctaLabel = ctaLabel,
        ctaUrl = ctaUrl,
        text = text,
        priorityCard = priorityCard,
        priorityCategory = priorityCategory,
        userAroundsId = userAroundsId,
        userId = userId)

/**
 * Four positional adapters whose order must follow the generated constructor.
 */
fun newCardDBAdapter() = CardDB.Adapter(
        Absent,
        Absent,
        Absent,
        Absent)
