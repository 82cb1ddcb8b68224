/*
 * Content-type function that ignores its argument and always returns null.
 */
package mx.telsalix.terminal1.ui.screens.reservations

internal object ReservationDetailNullItemType : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?) = null
}
