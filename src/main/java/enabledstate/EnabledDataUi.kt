package enabledstate

/** Whether a screen's controls take input (the place list's search field and its clear button). */
data class EnabledDataUi(val enabled: Boolean)
