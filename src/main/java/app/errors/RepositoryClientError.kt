/*
 * Carries an API error as a repository error typed by that error.
 */
package app.errors

data class RepositoryClientError(val errorType: AppError.ApiError) :
    RepositoryError(errorType)
