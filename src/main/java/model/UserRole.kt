package model

// The user's role under the name the review post view model imports; it is app.model.Role.
typealias UserRole = app.model.Role
