package app.navigation

/** The home screen's actions that HomeActivity receives as its homeRepository. */
interface HomeViewActions : StartupActions
