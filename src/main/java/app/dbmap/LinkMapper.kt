package app.dbmap

import app.model.FavoriteBabysitter
import com.braredor.kmm.db.FavoriteBabysitterDB
import g4.a_2

fun defaultFavoriteBabysitterAdapter() =
    FavoriteBabysitterDB.FavoriteBabysitterDBAdapter(id = a_2, userId = a_2)

/**
 * The row's id column holds favoriteId. The names differ between the two sides.
 */
fun FavoriteBabysitterDB.toModel() =
    FavoriteBabysitter(favoriteId = id, userId = userId)
fun FavoriteBabysitter.toEntity() =
    FavoriteBabysitterDB(id = favoriteId, userId = userId)
