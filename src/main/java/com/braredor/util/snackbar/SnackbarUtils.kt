package com.braredor.util.snackbar

/** The legacy screens' name for the app's snackbars. */
typealias SnackbarUtils = app.base.Snackbars
