package app.account

import app.model.SybebexAction

/**
 * Returns whether the [SybebexAction] has `delete` flag.
 */
fun SybebexAction?.isPrimaryFlag(): Boolean {
    // A null receiver or null field returns false, as in every check here.
    return this?.hasDelete == true
}

/**
 * Returns whether the [SybebexAction] has `duplicate` flag.
 */
fun SybebexAction?.isSecondaryFlag(): Boolean {
    // Names follow the order delete, duplicate, edit, end, unbook.
    return this?.hasDuplicate == true
}

/**
 * Returns whether the [SybebexAction] has `edit` flag.
 */
fun SybebexAction?.isTertiaryFlag(): Boolean {
    return this?.hasEdit == true
}

/**
 * Returns whether the [SybebexAction] has `end` flag.
 */
fun SybebexAction?.isQuaternaryFlag(): Boolean {
    return this?.hasEnd == true
}

/**
 * Returns whether the [SybebexAction] has `unbook` flag.
 */
fun SybebexAction?.isQuinaryFlag(): Boolean {
    return this?.hasUnbook == true
}
