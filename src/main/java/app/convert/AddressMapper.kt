package app.convert

import app.model.SybebexAction
import app.serial.SybebexActionSerial

/**
 * Arguments are positional, so their order must follow SybebexAction's constructor.
 */
fun SybebexActionSerial.toDomain(): SybebexAction = SybebexAction(id, isDeleteEnabled, isEditEnabled, isEndEnabled,
    isUnbookEnabled, isDuplicateEnabled)
