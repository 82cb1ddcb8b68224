/*
 * Maps a list index to the content type of the item stored at that index.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

class DayPassCheckoutContentTypeLambda (private val contentType: (item: Any?) -> Any?, private val items: List<Any?>): Function1<Int, Any?> {
  override fun invoke(index: Int) = contentType(items[index])
}
