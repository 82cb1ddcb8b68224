/*
 * Holds a preview of MyPassCell for one fixed collaborator.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composable

import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

object MyPassCellComposables {
    /**
     * Builds a Collaborator from sixteen positional arguments, including empty strings, a Country
     * of four empty strings and two nulls. Any change to the order or types of the Collaborator
     * constructor must be copied here.
     */
    internal val preview: @Composable () -> Unit = {
        MyPassCell(
            Collaborator(
                1,
                null,
                "",
                "Jane",
                "Doe",
                "jane.doe@mail.example",
                "",
                Country("", "", "", ""),
                false,
                "Dev",
                true,
                false,
                1,
                false,
                null,
                true
            )
        )
    }
}
