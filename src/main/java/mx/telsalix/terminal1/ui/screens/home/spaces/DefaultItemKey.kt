/*
 * Key function that ignores its item and always returns null.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

object DefaultItemKey: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
