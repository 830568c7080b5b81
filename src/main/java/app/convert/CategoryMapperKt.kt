package app.convert

import app.model.Badge
import app.serial.BadgeSerial

fun BadgeSerial.toCategory(): Badge {
  // boundsId joins the item ids with commas, so ids 3 and 7 give "3,7". It is null when there are
  // no items.
  return Badge(
    name = name,
    score = scoreText,
    current = current,
    goalScore = goalScore,
    badgeId = badgeId,
    total = total,
    position = position,
    bounds = badgeItems?.map { it.toBounds() },
    boundsId = badgeItems?.map { it.id }?.joinToString(","),
  )
}
