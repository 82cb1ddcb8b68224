package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

/**
 * Holds one fixed sample cell; nothing is captured, so the instance is shared.
 */
object `ComposableSingletons$MyPassCellKt` {
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(1994307521, false) { composer: Composer, changed: Int ->
            // Skip when the parameters are unchanged and the composer allows skipping
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Collaborator is built positionally with repeated Boolean, String and Int types,
                // so reordering its constructor would silently shift these values. Country gets
                // four empty strings.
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
        } as (Composer, Int) -> Unit
}
