/*
 * Maps a serialized card to Card, copying its scalar fields, converting userArounds with toRange
 * under a key from Card.userAroundsCacheKey, which is set even when the list is null, and
 * converting the embedded user with toFull.
 */
package app.convert

import app.model.Card
import app.serial.CardSerial

fun CardSerial.toPlaceSummary(): Card {
  return Card(
    id = id,
    category = category,
    background = background,
    ctaLabel = ctaLabel,
    ctaUrl = ctaUrl,
    text = text,
    priorityCard = priorityCard,
    priorityCategory = priorityCategory,
    userArounds = userArounds?.toDomain(Card.userAroundsCacheKey(id)) { it.toRange() },
    userAroundsId = Card.userAroundsCacheKey(id),
    user = user?.toFull(),
    // Without an explicit user id, take it from the embedded user
    userId = userId ?: user?.toFull()?.id,
  )
}
