package app.core

/** A record with a text key; see app.common.Identifiable. */
typealias Identifiable = app.common.Identifiable
