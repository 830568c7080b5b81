package history.success

/** The past success rows of PastSuccessViewModel, as HistorySuccessFactory builds them. */
class HistorySuccessFactoryImpl : HistorySuccessFactory()
