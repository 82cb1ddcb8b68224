/*
 * Uses the same index-to-item lookup as ItemKeyByIndex, but itemKey may return null, so the result
 * is nullable.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

class ItemKeyOfItems(itemKey: (item: Any?) -> Any?, items: List<Any?>): (Int) -> Any? {

    private val itemKey = itemKey
    private val items = items

    override fun invoke(index: Int): Any? {
        return itemKey.invoke(items[index])
    }
}
