/*
 * Copies a serialized badge item field by field into BadgeItem; toCategory uses it for each
 * badge's items.
 */
package app.convert

import app.model.BadgeItem
import app.serial.BadgeItemSerial

fun BadgeItemSerial.toBounds(): BadgeItem {
  return BadgeItem(
    id = id,
    name = name,
    status = status,
    current = current,
    goalScore = goalScore,
    score = score,
    total = total,
    position = position,
  )
}
