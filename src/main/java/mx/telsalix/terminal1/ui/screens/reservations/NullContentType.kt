/*
 * A content-type function returning null for every item it receives.
 */
package mx.telsalix.terminal1.ui.screens.reservations

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
