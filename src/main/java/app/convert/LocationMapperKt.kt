package app.convert

import app.model.BadgeTrust
import app.serial.BadgeTrustSerial

fun BadgeTrustSerial.toLocation(): BadgeTrust {
  // id comes from uniqueId. badgeIds joins the badge ids with commas and is null when there are no
  // badges.
  return BadgeTrust(
    id = uniqueId,
    current = current,
    score = score,
    total = total,
    userId = userId,
    badges = badges?.map { it.toCategory() },
    badgeIds = badges?.joinToString(",") { it.id },
  )
}
