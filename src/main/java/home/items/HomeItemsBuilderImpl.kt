package home.items

/**
 * Concrete builder with no overrides; all behaviour comes from HomeItemsBuilder (the di13 binding).
 */
class HomeItemsBuilderImpl : HomeItemsBuilder()
