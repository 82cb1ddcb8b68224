/*
 * Holds an optional plan and an optional building used as a day pass.
 */
package mx.telsalix.terminal1.domain.home.plans

import mx.telsalix.terminal1_connection.model.Building
import mx.telsalix.terminal1_connection.model.Plan

class GeneralPlan(
    val plan: Plan?,
    val dayPass: Building?,
)
