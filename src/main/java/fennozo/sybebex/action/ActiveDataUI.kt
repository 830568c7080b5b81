package fennozo.sybebex.action

// The active state of an application under the name its view holder uses.
typealias ActiveDataUI = CommonFennozoSybebexActionActiveDataUI
