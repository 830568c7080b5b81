/*
 * Maps Picture to the aliased Picture row type by position, as id then url.
 */
package app.dbmap

import app.adapter.Absent
import app.model.Picture
import com.braredor.kmm.db.Picture as PictureDB

fun PictureDB.toDomain() = Picture(
        id,
        url
)
fun Picture.toEntity() = PictureDB(
        id,
        url
)

fun newPictureDBAdapter() = pictureAdapter()
