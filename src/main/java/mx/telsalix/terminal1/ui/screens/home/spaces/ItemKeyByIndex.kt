/*
 * Index-based key lookup: applies key to items[index], and the result is never null.
 */
package mx.telsalix.terminal1.ui.screens.home.spaces

class ItemKeyByIndex(key: (item: Any?) -> Any, items: List<Any?>): (Int) -> Any {

    private val key = key
    private val items = items

    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
