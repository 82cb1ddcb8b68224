package mx.telsalix.terminal1.ui.screens.profile

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

// Sample content for previewing ProfileHeader.
@Suppress("unused")
val profileHeaderLambda: @Composable () -> Unit = {
    val rememberNavController = rememberNavController()
    val collaborator = Collaborator(
        id = 1,
        collaboratorImage = "https://media.example/media/collaborators/sample.jpeg",
        corporateImage = "",
        firstName = "Ana",
        lastName = "Lopez",
        email = "ana.lopez@mail.example",
        corporatePosition = "",
        country = Country(
            id = "",
            name = "",
            updateDate = "",
            creationDate = ""
        ),
        isActive = false,
        username = "Dev",
        canAccessApp = true,
        supervisor = false,
        caseAmount = 1,
        isOnline = false,
        partnerCollaboratorId = null,
        isContextual = true
    )
    ProfileHeader(collaborator, null, null) { }
}
