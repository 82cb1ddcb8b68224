/*
 * Turns a key selector and a list into a function from index to key.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

class KeyedItemLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * An index outside 0 until items.size throws.
     */
    override fun invoke(p1: Int) = key(items[p1])
}
