/*
 * Keeps one composable lambda, preview, that draws an ExtraDayPassCell from literal data. The data
 * is a PublicCollaborator with id 1 and an all-blank Country, inside a
 * SelectableCollaboratorInvitation built with null and false.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

object ExtraDayPassCellComposables {
  // Sample collaborator cell with a no-op selection action
  internal val preview: @Composable () -> Unit = {
    ExtraDayPassCell(
      SelectableCollaboratorInvitation(
        PublicCollaborator(
          1,
          null,
          "Jane",
          "Doe",
          "user@mail.example",
          "5550000000",
          Country("", "", "", ""),
          "-",
        ),
        null,
        false,
      ),
      {
      },
    )
  }
}
