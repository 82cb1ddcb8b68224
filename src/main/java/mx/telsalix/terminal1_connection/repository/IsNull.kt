package mx.telsalix.terminal1_connection.repository

/** Represents a null lookup based on a [boolean value][value]. */
internal class IsNull<T>(val value: Boolean) : Lookup<T> {
    /**
     * Yields "field__isnull=true" or "field__isnull=false". [T] plays no part in it.
     */
    override val queryValue: String
        get() = if (value) "true" else "false"

    override val suffix: String
        get() = "__isnull"
}
