/*
 * Keeps one composable lambda that renders CompanyHeader for a fixed sample company. It is wrapped
 * once by composableLambdaInstance and shared by every call.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCompany

/**
 * The preview is a var, so the shared lambda can be swapped out at run time.
 */
internal object CompanyHeaderComposables {
    /**
     * Same fixed sample company as the card uses, so the header and the card show identical data.
     */
    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(2137235549, false) @Composable {
            // Unlike the card, the header takes no trailing callback, so only the company is
            // passed, with fields in constructor order.
            CompanyHeader(
                PublicCompany(
                    1,
                    "Acme",
                    "Somos una empresa de desarrollo",
                    "https://cdn.example/media/directory/logo.png",
                    "5550000000",
                    Country("", "", "", ""),
                    "https://company.example"
                )
            )
        } as @Composable () -> Unit
}
