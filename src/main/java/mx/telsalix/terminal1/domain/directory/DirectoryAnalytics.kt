/*
 * Gives directory screens, through a ViewModel, the injected analytics manager via shareAnalytics
 * and the collaborator manager as a public property.
 */
package mx.telsalix.terminal1.domain.directory

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.util.CollaboratorManager

class DirectoryAnalytics @Inject constructor(
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager
): ViewModel() {
    fun shareAnalytics(): AnalyticsManager = firebaseAnalytics
}
