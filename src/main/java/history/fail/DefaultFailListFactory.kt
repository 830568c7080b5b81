package history.fail

/** The failed-history list state of FailedHistoryViewModel, as FailListFactory builds it. */
class DefaultFailListFactory : FailListFactory()
