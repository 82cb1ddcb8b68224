package mx.telsalix.terminal1.ui.screens.profile.collaborators

import androidx.compose.runtime.Composable

/**
 * Passes a null searchString, so the empty state is shown without any search term.
 */
internal val emptyCollaboratorsLambda1: @Composable () -> Unit = {
    EmptyCollaborators(
        searchString = null,
    )
}
