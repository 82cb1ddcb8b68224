/*
 * Holds the reservations screen's tab index as observable state, starting at 0, and hands the
 * analytics and collaborator managers to the UI.
 */
package mx.telsalix.terminal1.domain.reservations

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import mx.telsalix.terminal1.AnalyticsManager
import mx.telsalix.terminal1.util.CollaboratorManager

class ReservationsViewModel @Inject constructor(
    private val firebaseAnalytics: AnalyticsManager,
    val collaboratorManager: CollaboratorManager
) : ViewModel() {

    val tabIndex = MutableStateFlow(0)

    /*
    *   Analytics
    * */
    fun shareAnalytics(): AnalyticsManager {
        return firebaseAnalytics
    }

}
