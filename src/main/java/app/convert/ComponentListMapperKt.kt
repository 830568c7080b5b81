/*
 * Turns each place prediction into a Place, keeping the order of the predictions.
 */
package app.convert

import app.model.Place
import app.serial.PlacePredictionsSerial

fun PlacePredictionsSerial.toComponentList() : List<Place> {
  return predictions.map {
    // id is placeId with every comma removed, so "ab,cd" gives "abcd", while placeId keeps the raw
    // value.
    Place(
      id = it.placeId.replace(",", ""),
      mainText = it.structuredFormatting.mainText,
      secondaryText = it.structuredFormatting.secondaryText,
      placeId = it.placeId,
    )
  }
}
