package app.history.success2

/** The success item rows of PastSuccessViewModel, as SuccessItemFactory builds them. */
class SuccessItemFactoryImpl : SuccessItemFactory()
