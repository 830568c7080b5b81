package home.favorite

/**
 * Concrete factory with no overrides; all behaviour comes from HomeFavoriteFactory (the di13
 * binding).
 */
class HomeFavoriteFactoryImpl : HomeFavoriteFactory()
