/*
 * The APIResult variant that holds a value of type T in data.
 */
package mx.telsalix.terminal1.util

class APISuccess<T> constructor(
    val data: T
): APIResult<T>
