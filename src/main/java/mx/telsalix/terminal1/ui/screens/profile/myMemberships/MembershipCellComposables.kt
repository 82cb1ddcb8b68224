/*
 * Provides a preview lambda that renders MembershipCell with a fixed active AvailableSubscription
 * and an empty action. The subscription holds a sample plan and a collaborator whose text fields
 * are all blank.
 */
package mx.telsalix.terminal1.ui.screens.profile.myMemberships

import androidx.compose.runtime.Composable
import mx.telsalix.terminal1_connection.model.AvailableSubscription
import mx.telsalix.terminal1_connection.model.Country
import mx.telsalix.terminal1_connection.model.NotificationPlan
import mx.telsalix.terminal1_connection.model.PublicCollaborator
import mx.telsalix.terminal1_connection.model.SubscriptionStatus

object MembershipCellComposables {
    /**
     * Every constructor here takes positional arguments, so each value's meaning depends on the
     * parameter order of AvailableSubscription, NotificationPlan, PublicCollaborator and Country.
     * Reordering those parameters would change what this sample shows without any compile error
     * wherever the types still match.
     */
    internal val preview: @Composable () -> Unit = {
        MembershipCell(
            AvailableSubscription(
                1,
                NotificationPlan(1, "Multisede", 1, 1, true),
                PublicCollaborator(1, null, "", "", "", "", Country("", "", "", "")),
                SubscriptionStatus.Active,
                null,
                1,
                null,
                200,
                100,
                null,
                null,
                true
            ),
            {
            }
        )
    }
}
