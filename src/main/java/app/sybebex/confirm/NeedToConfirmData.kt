package app.sybebex.confirm

// The need-to-confirm row of an application under the name its view holder uses.
typealias NeedToConfirmData = CommonFennozoSybebexActionNeedToConfirmDataUI
