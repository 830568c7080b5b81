package model

/** The Picture record; see app.model.Picture. */
typealias Picture = app.model.Picture
