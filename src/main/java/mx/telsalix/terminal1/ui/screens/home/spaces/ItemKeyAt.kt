package mx.telsalix.terminal1.ui.screens.home.spaces

/**
 * Returns the key mapped from the item at position [i].
 */
private class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any>) :
    (Int) -> Any {

    /**
     * An index outside items throws IndexOutOfBoundsException; there is no bounds check here.
     */
    override fun invoke(i: Int): Any {
        return key(items[i])
    }

}
