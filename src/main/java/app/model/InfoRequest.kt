package app.model

// A user as the community, avatar and history callers take it; it is app.model.User.
typealias InfoRequest = app.model.User
