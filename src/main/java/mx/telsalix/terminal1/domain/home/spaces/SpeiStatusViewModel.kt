/*
 * Screen state that only exposes the injected collaborator manager to its views.
 */
package mx.telsalix.terminal1.domain.home.spaces

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import mx.telsalix.terminal1.util.CollaboratorManager

class SpeiStatusViewModel @Inject constructor(
    val collaboratorManager: CollaboratorManager
) : ViewModel()
