package mx.telsalix.terminal1_connection.repository

/** Represents a less than (<) filtered lookup when compared to a desired value. */
internal class LessThan<T>(value: T) : ValueLookup<T>(value) {
    /**
     * Sent as "field__lt=value", where the value comes from [ValueLookup].
     */
    override val suffix: String
        get() = "__lt"
}
