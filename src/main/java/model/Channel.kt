package model

/** The Channel record; see app.model.Channel. */
typealias Channel = app.model.Channel
