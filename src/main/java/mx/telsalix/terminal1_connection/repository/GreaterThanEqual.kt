package mx.telsalix.terminal1_connection.repository

/** Represents a greater than or equal (>=) filtered lookup when compared to a desired value. */
internal class GreaterThanEqual<T>(value: T) : ValueLookup<T>(value) {
    /**
     * Sent as "field__gte=value", where the value comes from [ValueLookup].
     */
    override val suffix: String
        get() = "__gte"
}
