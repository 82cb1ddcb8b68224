package mx.telsalix.terminal1.util

/**
 * The later of two values, such as dates or times; a when both are equal.
 */
fun <T : Comparable<T>> max(a: T, b: T): T = if (a >= b) a else b

/**
 * The earlier of two values; a when both are equal.
 */
fun <T : Comparable<T>> min(a: T, b: T): T = if (a <= b) a else b
