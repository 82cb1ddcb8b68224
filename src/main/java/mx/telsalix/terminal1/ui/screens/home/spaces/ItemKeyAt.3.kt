package mx.telsalix.terminal1.ui.screens.home.spaces

// Maps a list index to the key of the item at that index.
internal class ItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int) = key.invoke(items[index])
}
