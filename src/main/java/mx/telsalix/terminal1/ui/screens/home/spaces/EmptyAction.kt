package mx.telsalix.terminal1.ui.screens.home.spaces

/**
 * Object that represents the no-op action.
 */
private object EmptyAction : () -> Unit {
    /**
     * Does nothing, so one shared instance can serve wherever a callback is required.
     */
    override fun invoke() {}
}
