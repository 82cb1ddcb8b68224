package mx.telsalix.terminal1.ui.screens.directory

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

// Sample content showing a contact modal with placeholder data.
@ExperimentalMaterialApi
internal val contactModalSample: @Composable () -> Unit = {
    ContactModal(
        name = "Sample Contact",
        phone = "123456789",
        website = "https://www.google.com",
        email = "sample.contact@mail.example"
    )

}
