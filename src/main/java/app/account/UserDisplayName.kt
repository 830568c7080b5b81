package app.account

import app.model.User

/** A user's shown name: first name and last name, whichever are set. */
fun displayName(user: User): String = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
