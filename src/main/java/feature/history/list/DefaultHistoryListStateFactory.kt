package feature.history.list

/** The history list state of SybebexHistoryViewModel, as HistoryListStateFactory builds it. */
class DefaultHistoryListStateFactory : HistoryListStateFactory()
