package entity

/** The user type the onboarding basic step switches its cards and fields on: the user's role. */
typealias UserType = app.model.Role
