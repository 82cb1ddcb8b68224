/*
 * Builds one list holding a day-pass entry for a building plus the subscription plans. On
 * creation, one coroutine runs requestBuildings and then requestPlans. Each step fetches on the IO
 * dispatcher, appends to a copy of the current list and publishes a new list, so the day-pass
 * entry comes first. A failure in either step goes to alerts, and the entries from the other step
 * remain.
 */
package mx.telsalix.terminal1.domain.home.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.telsalix.terminal1.data.Repository
import mx.telsalix.terminal1.util.AlertsData
import mx.telsalix.terminal1.util.CollaboratorManager
import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.repository.Equal
import mx.telsalix.terminal1_connection.repository.Filter

class PlansViewModel @Inject constructor(
     private val alerts: AlertsData
     , val collaboratorManager: CollaboratorManager
    , private val repository: Repository

): ViewModel() {

    var plans: MutableStateFlow<ArrayList<GeneralPlan>> = MutableStateFlow(
        arrayListOf<GeneralPlan>()
    )
    init {
        viewModelScope.launch {
            requestBuildings()
            requestPlans()
        }
    }

    private suspend fun requestBuildings() =
        withContext(Dispatchers.IO) {
            try {
                // Requests only buildings whose availableSoon equals false and whose
                // dayPassEnabled equals true.
                val buildings = repository.spaces.buildings(
                    *arrayOf<Filter<Boolean>>(
                        Filter("availableSoon", Equal<Boolean>(false)),
                        Filter("dayPassEnabled", Equal<Boolean>(true))

                    )
                )
                // Building with the highest day pass price
                val maxBuild = buildings.result.maxWithOrNull(
                    Comparator.comparing<Building, BigDecimal> { it.dayPassPrice.amount }
                )
                val addPlans = plans.value.toMutableList()
                // With no matching buildings nothing is added; otherwise exactly one entry is
                // added, holding that building and no plan. For prices 150 and 200 the 200
                // building is used, and on a tie maxWithOrNull keeps the first one.
                if (maxBuild != null) addPlans.add(GeneralPlan(plan = null, dayPass = maxBuild))
                plans.value = ArrayList(addPlans)

            } catch (ex: Exception) {
                alerts.displayError(ex)
            }
        }

    private suspend fun requestPlans() =
        withContext(Dispatchers.IO) {
            try {
                val mplans = repository.subscriptions.plans()
                val addPlans = plans.value.toMutableList()
                // Each plan becomes its own entry with no day pass, the opposite of the building
                // entry.
                addPlans.addAll(mplans.result.map{GeneralPlan(plan = it, dayPass = null)})
                plans.value = ArrayList(addPlans)

            } catch (ex: Exception) {
                alerts.displayError(ex)
            }
        }
}
