/*
 * Converts between ChildDB rows and Child models. All six fields, including the pictureId and
 * userId links, are copied each way, and no nested object is set to null.
 */
package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Child
import com.braredor.kmm.db.ChildDB

fun ChildDB.toDomain() = Child(
        id = id,
        defaultPictureUrl = defaultPictureUrl,
        firstName = firstName,
        birthday = birthday,
        pictureId = pictureId,
        userId = userId,
)

fun Child.toEntity() = ChildDB(
        id = id,
        defaultPictureUrl = defaultPictureUrl,
        firstName = firstName,
        birthday = birthday,
        pictureId = pictureId,
        userId = userId,
)
/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newChildDBAdapter() = childDBAdapter()
