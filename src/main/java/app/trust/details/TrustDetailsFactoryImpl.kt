package app.trust.details

/** The trust details dividers, as TrustDetailsFactory builds them (the trust Koin module binds it). */
class TrustDetailsFactoryImpl : TrustDetailsFactory()
