package mx.telsalix.terminal1.ui.screens.profile

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Country

// Sample content for previewing ProfileHeader.
@Suppress("unused")
val profileHeaderPreview: @Composable () -> Unit = {
    val rememberNavController = rememberNavController()
    val collaborator = Collaborator(
        id = 1,
        picture = "https://media.example/media/collaborators/sample.jpeg",
        token = "",
        firstName = "Ana",
        lastName = "Lopez",
        email = "ana.lopez@mail.example",
        occupation = "",
        country = Country(
            code = "",
            name = "",
            flag = "",
            dial = ""
        ),
        isPublic = false,
        canCreateCompany = true,
        hasCompany = false,
        availablePoints = 1,
        isTermsAccepted = true,
        isExternal = false
    )
    ProfileHeader(collaborator, null, null) { }
}
