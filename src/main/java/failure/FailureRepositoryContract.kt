package failure

/**
 * The failure repository that RepositoryModule binds; FailureRepository implements it.
 */
interface FailureRepositoryContract
