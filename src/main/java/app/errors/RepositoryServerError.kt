/*
 * Carries a server error as a repository error typed by that error.
 */
package app.errors

data class RepositoryServerError(val errorType: AppError.ServerError) :
    RepositoryError(errorType)
