package mx.telsalix.terminal1.ui.screens.home.spaces

// Maps a list index to the content type of the item at that index.
internal class ItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Unlike the key function, this one may return null.
     */
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
