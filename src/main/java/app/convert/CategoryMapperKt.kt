package app.convert

import app.model.Badge
import app.serial.BadgeSerial

fun BadgeSerial.toCategory(): Badge {
  // badgeItemIds joins the item ids with commas, so ids 3 and 7 give "3,7". It is null when there are
  // no items.
  return Badge(
    name = name,
    score = score,
    current = current,
    goalScore = goalScore,
    id = id,
    total = total,
    position = position,
    badgeItems = badgeItems?.map { it.toBounds() },
    badgeItemIds = badgeItems?.map { it.id }?.joinToString(","),
  )
}
