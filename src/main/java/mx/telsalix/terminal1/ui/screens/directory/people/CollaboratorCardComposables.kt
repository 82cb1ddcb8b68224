/*
 * Holds one composable lambda that renders CollaboratorCard for a sample DirectoryCollaborator.
 * The second field is null and the last argument is an empty list.
 */
package mx.telsalix.terminal1.ui.screens.directory.people

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.DirectoryCollaborator

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object CollaboratorCardComposables {
    // Preview content: a card for a sample collaborator with a no-op click handler
    internal val preview: @Composable () -> Unit = {
        CollaboratorCard(
            DirectoryCollaborator(
                1,
                null,
                "Ana",
                "Lopez",
                "ana.lopez@mail.example",
                "123456789",
                Country("", "", "", ""),
                "Developer",
                listOf(),
            ),

            action = { },
        )
    }
}
