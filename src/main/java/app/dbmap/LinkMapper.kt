/*
 * Converts FavoriteBabysitter to and from its FavoriteBabysitterDB row, copying only id and
 * userId, and exposes the factory for the row's adapters.
 */
package app.dbmap

import app.model.FavoriteBabysitter
import com.braredor.kmm.db.FavoriteBabysitterDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultFavoriteBabysitterAdapter() = favoriteBabysitterDBAdapter()

fun FavoriteBabysitterDB.toModel() =
    FavoriteBabysitter(
        id = id,
        userId = userId)
fun FavoriteBabysitter.toEntity() =
    FavoriteBabysitterDB(
        id = id,
        userId = userId)
