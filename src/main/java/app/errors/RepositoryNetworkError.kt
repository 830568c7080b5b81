/*
 * Carries a network error as a repository error typed by that error.
 */
package app.errors

data class RepositoryNetworkError(val errorType: AppError.NetworkError) :
    RepositoryError(errorType)
