package mx.telsalix.terminal1.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that shows a [SocialButton] of type [SocialType.Phone] with an empty
 * click action.
 */
object SocialButtonComposables {
    /**
     * The \n inside the label forces a line break in the text.
     */
    internal val preview: @Composable () -> Unit = {
        SocialButton("Visitar \nsitio web", SocialType.Phone, {})
    }
}
