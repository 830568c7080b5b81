package extensions

import app.account.toMessageItem
import app.model.User

/** The name the user's pictures are filed under: the one their own picture info carries. */
fun User.folder(): String = toMessageItem(this).name
