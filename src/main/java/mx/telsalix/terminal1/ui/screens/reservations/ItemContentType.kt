/*
 * Adapts a per-item content-type function into an index-based lookup over items.
 */
package mx.telsalix.terminal1.ui.screens.reservations

class ItemContentType(
    val contentType: (item: Any?) -> Any?,
    val items: List<Any>,
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
