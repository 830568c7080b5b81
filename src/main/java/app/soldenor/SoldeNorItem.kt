package app.soldenor

/** A row of the smart_alert section of the application intent list under the name the list reads. */
typealias SoldeNorItem = ApplicationIntentListItemApplicationSoldeNorDataUI
