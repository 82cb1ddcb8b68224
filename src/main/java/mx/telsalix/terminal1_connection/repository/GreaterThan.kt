package mx.telsalix.terminal1_connection.repository

/** Represents a greater than (>) filtered lookup when compared to a desired value. */
internal class GreaterThan<T>(value: T) : ValueLookup<T>(value) {
    /**
     * Sent as "field__gt=value", where the value comes from [ValueLookup].
     */
    override val suffix: String
        get() = "__gt"
}
