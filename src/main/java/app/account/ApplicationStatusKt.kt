/*
 * Boolean predicates on Application2, built from its inactiveReason string and its active,
 * needToConfirm and approvedByParent flags, where null flags count as false.
 */
package app.account

import app.model.Application2
import app.model.active
import app.model.approvedByParent
import app.model.needToConfirm

fun Application2.hasActiveStatus(): Boolean {
    val reason = inactiveReason
    // A null reason, withdrawal or need-to-confirm gives false, while any other reason, such as
    // parent_refused, gives true.
    return reason != null &&
            reason != "applicant_withdrew" &&
            reason != "applicant_need_to_confirm"
}

fun Application2.isAccepted(): Boolean {
    return active == true
}

fun Application2.isNotAccepted(): Boolean {
    return !isAccepted()
}

fun Application2.isArchived(): Boolean {
    return needToConfirm == true
}

fun Application2.isNotArchived(): Boolean {
    return !isArchived()
}

fun Application2.needsAttention(): Boolean {
    return needToConfirm == true ||
            inactiveReason == "applicant_need_to_confirm" ||
            inactiveReason == "applicant_not_chosen" ||
            inactiveReason == "parent_refused" ||
            active == true ||
            approvedByParent == true
}
