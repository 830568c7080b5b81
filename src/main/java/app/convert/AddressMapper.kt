package app.convert

import app.model.SybebexAction
import app.serial.SybebexActionSerial

/**
 * Arguments are positional, so their order must follow SybebexAction's constructor.
 */
fun SybebexActionSerial.toDomain(): SybebexAction = SybebexAction(id, hasDelete, hasEdit, hasEnd,
    hasUnbook, hasDuplicate)
