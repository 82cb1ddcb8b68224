/*
 * Singleton function that ignores its argument and returns null for any input.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

object NullLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
