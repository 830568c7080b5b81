package app.dbmap

import app.adapter.Absent
import app.model.UserAround
import com.braredor.kmm.db.UserAroundDB

/**
 * Unlike the other mappers, picture is read straight from the row alongside picture_id.
 */
fun UserAroundDB.toDomain() = UserAround(
        distance,
        picture_id,
        first_name,
        last_name,
        picture
)

fun UserAround.toEntity() = UserAroundDB(
        distance,
        firstName,
        lastName,
        picture = picture,
        picture_id
)
fun newUserAroundDBAdapter() = userAroundDBAdapter()
