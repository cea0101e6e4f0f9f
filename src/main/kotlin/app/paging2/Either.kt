package app.paging2

/** A [Left] or a [Right]: [ErrorResult]. */
typealias Either<L, R> = ErrorResult<L, R>
