package com.braredor.manager.file.picker.document

import app.navigation2.UriNavigator

/** The side of the identity document a picker takes, and the picker outcome it is sent back under. */
enum class DocumentSide(val outcome: UriNavigator.Outcome) {
    FRONT(UriNavigator.Outcome.SkippedOutcome),
    BACK(UriNavigator.Outcome.ShownOutcome),
}
