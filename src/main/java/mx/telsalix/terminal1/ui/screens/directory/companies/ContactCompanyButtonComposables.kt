/*
 * Holds one composable lambda, wrapped by composableLambdaInstance, that shows a
 * ContactCompanyButton labelled "Ver sitio" with the website icon and a click action that does
 * nothing.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import mx.telsalix.terminal1.R

internal object ContactCompanyButtonComposables {
    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(-1525707369, false) @Composable {
            ContactCompanyButton("Ver sitio", R.drawable.ic_website) { }
        } as @Composable () -> Unit
}
