/*
 * Holds composable lambdas that are built once and wrapped by composableLambdaInstance. Three have
 * a LazyItemScope receiver that they ignore; they draw a divider, a section title and a spinner,
 * so they fit as lazy-list item content. The fourth previews CompanyDetailScreen.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.ui.theme.black

internal object CompanyDetailScreenComposables {
    /**
     * The two padding calls stack, leaving the line inset 16dp on both sides with 16dp free below
     * it.
     */
    internal var divider: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-1566823912, false) @Composable { _: LazyItemScope ->
            Divider(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            )
        } as @Composable LazyItemScope.() -> Unit

    /**
     * Semibold black collaborators text, 16dp from the top and sides. Its style comes from
     * MaterialTheme.typography, so it follows the enclosing theme's subtitle1.
     */
    internal var collaboratorsTitle: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(690636629, false) @Composable { _: LazyItemScope ->
            Text(
                stringResource(R.string.collaborators),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                color = black,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subtitle1
            )
        } as @Composable LazyItemScope.() -> Unit

    /**
     * Without a progress value this spinner is indeterminate.
     */
    internal var loadingIndicator: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-2075415847, false) @Composable { _: LazyItemScope ->
            CircularProgressIndicator()
        } as @Composable LazyItemScope.() -> Unit

    /**
     * The opt-in lets the lambda call APIs marked ExperimentalMaterialApi.
     */
    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(1867129597, false) @Composable {
            // The NavHostController is created and remembered inside the preview, so it belongs to
            // no other screen.
            CompanyDetailScreen(rememberNavController())
        } as @Composable () -> Unit
}
