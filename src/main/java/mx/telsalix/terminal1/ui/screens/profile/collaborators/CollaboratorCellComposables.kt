package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable

import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

/**
 * Fixed sample collaborator: picture, occupation and phone are null, the profile is public and
 * can reserve. The action is empty, so tapping the cell does nothing here.
 */
internal val collaboratorCellPreview: @Composable () -> Unit = {
    CollaboratorCell(
        collaborator = CompanyCollaborator(
            id = 1,
            company = 1,
            collaborator = PublicCollaborator(
                id = 1,
                picture = null,
                firstName = "Jane",
                lastName = "Doe",
                email = "email@gmail",
                occupation = null,
                country = Country(
                    code = "",
                    name = "",
                    flag = "",
                    dial = ""
                ),
                phone = null
            ),
            occupation = null,
            isPublic = true,
            canReserve = false,
        ),
        action = {},
    )
}
