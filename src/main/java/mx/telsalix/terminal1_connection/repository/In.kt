package mx.telsalix.terminal1_connection.repository

/**
 * Represents a membership lookup over a set of [values].
 */
internal class In<T>(val values: Set<T>) : Lookup<T> {
    /**
     * Commas with no spaces, so setOf(1, 2) gives "1,2". An empty set gives an empty value.
     */
    override val queryValue: String
        get() = values.joinToString(separator = ",")

    override val suffix: String
        get() = "__in"
}
