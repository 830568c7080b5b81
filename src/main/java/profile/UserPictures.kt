package profile

import app.model.User

/** Whether the user has a profile picture: a current picture or a default picture url. */
fun User.hasPicture(): Boolean = currentPictureId != null || !defaultPictureUrl.isNullOrBlank()
