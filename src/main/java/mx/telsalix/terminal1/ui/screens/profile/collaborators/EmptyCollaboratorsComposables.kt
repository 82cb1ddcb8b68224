package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable

/**
 * Passes a null company, so the empty state is shown without its subtitle.
 */
internal val emptyCollaboratorsPreview: @Composable () -> Unit = {
    EmptyCollaborators(
        company = null,
    )
}
