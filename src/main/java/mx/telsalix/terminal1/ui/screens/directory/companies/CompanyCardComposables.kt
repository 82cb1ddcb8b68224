/*
 * Keeps a single composable lambda that renders CompanyCard with a fixed sample company and an
 * empty action. composableLambdaInstance creates it once, and every caller shares it.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCompany

/**
 * Each lambda is held in a var, so it can be reassigned at run time.
 */
internal object CompanyCardComposables {
    /**
     * Fixed sample company fed to CompanyCard. The empty trailing lambda means any action the card
     * reports does nothing.
     */
    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(-1331345577, false) @Composable {
            // PublicCompany is built positionally, so these values must stay in the constructor's
            // order.
            CompanyCard(
                PublicCompany(
                    1,
                    "Acme",
                    "Somos una empresa de desarrollo",
                    "https://cdn.example/media/directory/logo.png",
                    "5550000000",
                    Country("", "", "", ""),
                    "https://company.example"
                )
            ) { }
        } as @Composable () -> Unit
}
