package data.util

import app.model.Role
import java.util.Date
import kotlinx.datetime.LocalDateTime

/** The call forms isParent(role) / toDate(birthday) of the onboarding basic step. */
fun isParent(role: Role): Boolean = role.isParent()

fun toDate(birthday: LocalDateTime): Date = birthday.toDate()
