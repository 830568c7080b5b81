package app.content.data

/** The stuck screens' top bar under the name the ban screen and the review prompt use. */
typealias TopbarData = app.content.Topbar
