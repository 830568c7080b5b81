package app.seenby

// The "seen by" row of a parent's sybebex card under the name the home items read it by.
typealias SeenByData = CommonFennozoSybebexSeenByDataUI
