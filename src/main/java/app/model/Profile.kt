package app.model

/** The role a user acts in, under the name the application action factory takes it. */
typealias Profile = Role
