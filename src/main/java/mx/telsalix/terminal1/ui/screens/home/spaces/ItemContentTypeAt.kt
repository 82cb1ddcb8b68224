/*
 * Turns a per-item content-type function into one looked up by grid index.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

private class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
