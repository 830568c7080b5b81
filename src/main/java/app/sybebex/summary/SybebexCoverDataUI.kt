package app.sybebex.summary

// The sybebex cover model under the name most callers import; it is CommonSybebexCoverDataUI.
typealias SybebexCoverDataUI = CommonSybebexCoverDataUI
