/*
 * Adapts one value to Lookup: query text via toString, no suffix.
 */
package mx.telsalix.terminal1_connection.repository

open class ValueLookup<T>(val value: T) : Lookup<T> {
    /**
     * A null value yields the text "null".
     */
    override val queryValue: String get() = value.toString()
    override val suffix: String get() = ""
}
