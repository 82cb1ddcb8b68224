package mx.telsalix.terminal1.ui.screens.home.spaces

// Yields no value for any list item.
internal object NoItemKey : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument, so every item maps to null.
     */
    override fun invoke(item: Any?) = null
}
