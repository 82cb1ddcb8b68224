package mx.telsalix.terminal1_connection.repository

/** Represents a less than or equal (<=) filtered lookup when compared to a desired value. */
internal class LessThanEqual<T>(value: T) : ValueLookup<T>(value) {
    /**
     * Sent as "field__lte=value", where the value comes from [ValueLookup].
     */
    override val suffix: String
        get() = "__lte"
}
