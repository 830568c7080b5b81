package app.errors

/**
 * Classe de base pour les erreurs du repository.
 */
abstract class RepositoryError(val type: ErrorType)
