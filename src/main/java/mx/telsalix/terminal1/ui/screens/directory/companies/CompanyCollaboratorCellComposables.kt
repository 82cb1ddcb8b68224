/*
 * Holds one preview lambda, wrapped by composableLambdaInstance, that renders a
 * CompanyCollaboratorCell for a fixed sample.
 */
package mx.telsalix.terminal1.ui.screens.directory.companies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

internal object CompanyCollaboratorCellComposables {
    internal var preview: @Composable () -> Unit =
        composableLambdaInstance(260570727, false) @Composable {
            // Every value is a literal: a CompanyCollaborator with ids 1 and 1 and two false
            // flags. Its nested PublicCollaborator has a null second field and a blank Country,
            // and the trailing lambda ignores the cell's action.
            CompanyCollaboratorCell(
                CompanyCollaborator(
                    1,
                    1,
                    PublicCollaborator(
                        1,
                        null,
                        "Ana",
                        "Lopez",
                        "ana@mail.example",
                        "123456789",
                        Country("", "", "", ""),
                        "Dev"
                    ),
                    "Developer",
                    false,
                    false
                )
            ) { }
        } as @Composable () -> Unit
}
