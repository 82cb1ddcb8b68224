/*
 * Formats an AvailableSubscription for display: a name joining plan and collaborator, a localized
 * seat count, a plan label and a points total.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.AvailableSubscription

fun AvailableSubscription.name(): String {
    return "${this.plan.name} | ${this.collaborator.fullName}"
}

fun AvailableSubscription.users(): String {
    val one = Terminal1Application.instance.resources.getString(R.string.one_user)
    val many = Terminal1Application.instance.resources.getString(R.string.users)

    // Zero or one seat both get the single-user string.
    return if (this.seats > 1) {
        "${this.seats} $many"
    } else {
        one
    }
}

fun AvailableSubscription.planName(): String {
    if (this.plan.allBuildings) {
        return this.plan.name
    }
    // Without allBuildings and with no building, the label is empty.
    return this.building?.let {
        "${this.plan.name} - ${it.name}"
    } ?: ""
}

fun AvailableSubscription.totalPoints(): Int {
    // For example, 50 points and 3 seats give 150.
    return this.points * this.seats
}
