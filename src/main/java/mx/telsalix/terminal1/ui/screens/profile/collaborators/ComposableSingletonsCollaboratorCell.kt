package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable

import mx.telsalix.terminal1_connection.model.CompanyCollaborator
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.PublicCollaborator

/**
 * Fixed sample collaborator: imageUrl, position and phone are null, sold is true and imExporter
 * false. onClick is empty, so tapping the cell does nothing here.
 */
internal val collaboratorCellLambda1: @Composable () -> Unit = {
    CollaboratorCell(
        collaborator = CompanyCollaborator(
            userId = 1,
            companyId = 1,
            collaborator = PublicCollaborator(
                id = 1,
                imageUrl = null,
                firstName = "Jane",
                lastName = "Doe",
                email = "email@gmail",
                position = null,
                country = Country(
                    id = "",
                    name = "",
                    phoneCode = "",
                    phone = ""
                ),
                phone = null
            ),
            position = null,
            sold = true,
            imExporter = false,
        ),
        onClick = {},
    )
}
