package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Child
import com.braredor.kmm.db.ChildDB

/**
 * Every field is passed by name, so the differing camelCase and snake_case names pair correctly
 * regardless of order.
 */
fun ChildDB.toDomain() = Child(
        id = id,
        defaultPictureUrl = defaultPictureUrl,
        first_name = firstName,
        birthday = birthday,
        pictureId = pictureId,
        userId = user_id
)

fun Child.toEntity() = ChildDB(
        id = id,
        firstName = first_name,
        birthday = birthday,
        defaultPictureUrl = defaultPictureUrl,
        pictureId = pictureId,
        user_id = userId
)
/**
 * Only the second slot uses TimestampAdapter; the order must match the generated constructor.
 */
fun newChildDBAdapter() = childDBAdapter()
