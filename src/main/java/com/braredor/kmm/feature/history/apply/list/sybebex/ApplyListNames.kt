package com.braredor.kmm.feature.history.apply.list.sybebex

/** The apply list's content state as its list builder and error wording name it. */
interface ActionDispatcher {
    typealias ViewState = ApplyListState.Error
}

/** The apply list's content states as the applications page tells them apart. */
object ApplyListAction {
    typealias Loading = ApplyListState.Load
    typealias Error = ApplyListState.Error
    typealias Empty = ApplyListState.Empty
    typealias ShowApplication = ApplyListState.ListState
}

/** The apply list's content state, as the view model's output names it. */
typealias ApplyListContent = ApplyListState

/** The apply list's rows and list state, as its content list factory names them. */
object SybebexApplyList {
    typealias Item = ApplyListItems
    typealias Content = ApplyListState.ListState
}
