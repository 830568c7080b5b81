/*
 * Converts between UserAroundDB rows and UserAround models. The mapping carries no id, only
 * distance, first and last name, defaultPictureUrl and pictureId.
 */
package app.dbmap

import app.adapter.Absent
import app.model.UserAround
import com.braredor.kmm.db.UserAroundDB

fun UserAroundDB.toDomain() = UserAround(
        distance = distance,
        pictureId = pictureId,
        firstName = firstName,
        lastName = lastName,
        defaultPictureUrl = defaultPictureUrl)

fun UserAround.toEntity() = UserAroundDB(
        distance = distance,
        firstName = firstName,
        lastName = lastName,
        defaultPictureUrl = defaultPictureUrl,
        pictureId = pictureId)
fun newUserAroundDBAdapter() = userAroundDBAdapter()
