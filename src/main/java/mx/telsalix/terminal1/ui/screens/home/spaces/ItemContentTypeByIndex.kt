/*
 * Turns an item-based content-type function into an index-based one by looking the item up in
 * items.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

class ItemContentTypeByIndex(contentType: (item: Any?) -> Any?, items: List<Any?>): (Int) -> Any? {

    private val contentType = contentType
    private val items = items

    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
