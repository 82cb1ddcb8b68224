package mx.telsalix.terminal1.ui.screens.home.spaces

/**
 * Adapts a per-item key function to the index-based form the grid calls.
 */
private class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])
}
