package mx.telsalix.terminal1.ui.screens.home.spaces

// Default key: items have no explicit key.
private object NoItemKey : (Any) -> Any? {

    /**
     * A null key lets the grid fall back to position-based item identity.
     */
    override fun invoke(item: Any) = null
}
