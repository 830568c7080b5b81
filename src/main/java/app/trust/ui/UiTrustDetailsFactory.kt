package app.trust.ui

/** The trust details list content, as TrustDetailsFactory builds it (the trust Koin module binds it). */
class UiTrustDetailsFactory : TrustDetailsFactory()
