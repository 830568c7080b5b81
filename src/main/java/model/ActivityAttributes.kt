package model

// The role a screen is built for (the avatar, history, community and banner callers); it is app.model.Role.
typealias ActivityAttributes = app.model.Role
