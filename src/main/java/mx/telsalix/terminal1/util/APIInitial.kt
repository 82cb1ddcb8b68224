/*
 * An empty APIResult variant with no payload, told apart only by type.
 */
package mx.telsalix.terminal1.util

class APIInitial<T>: APIResult<T>
