/*
 * Turns a per-item content-type function into an index lookup; an index outside items throws.
 */
package mx.telsalix.terminal1.ui.screens.reservations

internal class ReservationDetailItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
