/*
 * Looks up items[index] and returns the key function's result for it.
 */
package mx.telsalix.terminal1.ui.screens.reservations

class ItemKey(
        val key: (item: Any?) -> Any?,
        val items: List<Any>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? =
            key(items[index])
}
