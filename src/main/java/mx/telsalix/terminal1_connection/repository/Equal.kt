package mx.telsalix.terminal1_connection.repository

/** An exact equality statement for a [Filter] to work with. */
internal class Equal<T>(value: T) : ValueLookup<T>(value)
