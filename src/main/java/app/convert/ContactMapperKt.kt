package app.convert

import app.model.Review
import app.serial.ReviewSerial

fun ReviewSerial.toContact(): Review {
  // childrenId is always derived from the review id, so it is set even when children is null.
  // roleId is null when there is no role.
  return Review(
    id = id,
    desc = desc,
    sybebexAt = sybebexAt,
    createdAt = createdAt,
    score = score,
    userReviewedId = userReviewedId,
    sybebexId = sybebexId,
    role = role?.toPeriod(),
    roleId = role?.id,
    user = user?.toFull(),
    userId = userId,
    children = children?.toDomain(Review.childrenKey(id)) { it.toNamed() },
    childrenId = Review.childrenKey(id),
  )
}
