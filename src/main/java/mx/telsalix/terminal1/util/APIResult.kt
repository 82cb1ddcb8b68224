/*
 * A marker interface with no members, implemented by the initial, loading and success classes.
 */
package mx.telsalix.terminal1.util

interface APIResult<T>
