package app.home.list

/**
 * Concrete factory with no overrides; all behaviour comes from HomeListFactory (the factoryModule
 * binding).
 */
class HomeListFactoryImpl : HomeListFactory()
