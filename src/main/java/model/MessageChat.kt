package model

/** The MessageChat record; see app.model.MessageChat. */
typealias MessageChat = app.model.MessageChat
