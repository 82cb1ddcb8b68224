package mx.telsalix.terminal1.util

/**
 * Failed request, with the exception that ended it.
 */
class APIError<T> constructor(
    val exception: Exception
): APIResult<T>
