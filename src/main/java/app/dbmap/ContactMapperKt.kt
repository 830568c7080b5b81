/*
 * Maps PlaceDB and Place by position: id, mainText, secondaryText, placeId.
 */
package app.dbmap

import app.model.Place
import com.braredor.kmm.db.PlaceDB

fun PlaceDB.toDomain() = Place(id, mainText, secondaryText, placeId)

fun Place.toEntity() = PlaceDB(id, mainText, secondaryText, placeId)
