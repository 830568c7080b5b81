package model

// The viewer's role as the details topbar and items take it; it is app.model.Role.
typealias ActivityAttributes = app.model.Role
