package snack

/** The place list's snack (a search or save error). */
typealias SnackData = app.placelist.snack.PlaceListSnackDataUI
