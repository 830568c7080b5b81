/*
 * Converts between CardDB rows and Card models. A read copies the display fields and priorities,
 * sets userArounds and user to null, and keeps userAroundsId and userId. toEntity writes those
 * scalars and both ids back.
 */
package app.dbmap

import app.adapter.Absent
import app.model.Card
import com.braredor.kmm.db.CardDB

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
        userAroundsId = userAroundsId,
        user = null,
        userId = userId)

/**
 * Objects set on userArounds or user are not stored.
 */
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
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newCardDBAdapter() = cardDBAdapter()
