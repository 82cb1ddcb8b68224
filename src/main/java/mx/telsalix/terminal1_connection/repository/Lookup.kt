package mx.telsalix.terminal1_connection.repository

/**
 * Base interface for a class to be a lookup.
 *
 * [Lookup]s can be thought as conditions on a field when querying the server through a [Filter].
 */
internal interface Lookup<T> {
    /**
     * A [String] that will be appended to the name of a field queried in the server. For example, [LessThan]
     * has a "__lt" suffix.
     */
    val suffix: String

    /** The value of the lookup as it is sent in the query. */
    val queryValue: String
}
