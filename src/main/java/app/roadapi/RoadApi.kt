package app.roadapi

import image.ImageUrl

/**
 * State of the full-size picture dialog: the picture to show.
 */
data class RoadApi(val picture: ImageUrl)
