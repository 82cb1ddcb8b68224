/*
 * Another APIResult variant with no payload; callers distinguish states by type.
 */
package mx.telsalix.terminal1.util

class APILoading<T>: APIResult<T>
