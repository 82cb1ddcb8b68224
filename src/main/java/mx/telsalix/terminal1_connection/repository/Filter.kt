package mx.telsalix.terminal1_connection.repository

/** Combines a particular [field] with different [Lookup] operations, so it can be shown in a [String] format. */
internal class Filter<T>(val field: String, vararg val lookup: Lookup<T>) {
    /**
     * Joins one "field+suffix=value" pair per lookup with "&". With no lookups the result is
     * empty.
     */
    override fun toString(): String {
        return lookup.joinToString(separator = "&") { "$field${it.suffix}=${it.queryValue}" }
    }
}
