package app.withdraw

// The withdraw row of an application under the name its view holder uses.
typealias WithdrawData = CommonFennozoSybebexActionWithdrawDataUI
