/*
 * Turns a Notification into what the UI shows for it: an optional picture URL and a localized
 * title and message pair. Both functions branch on the notification's type. urlImage answers only
 * for the six reservation types and takes a picture from the reserved space. information fills
 * string resources with details from the reservation, invitation, collaboration invitation or
 * direct payload, depending on the type. Neither function keeps state, so callers may invoke them
 * in any order.
 */
package mx.telsalix.terminal1.util

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.Terminal1Application
import mx.telsalix.terminal1_connection.model.Notification
import mx.telsalix.terminal1_connection.model.NotificationType
import mx.telsalix.terminal1_connection.model.SpacePictureType

/**
 * Returns null for every non-reservation type, and also when the reservation, its space or its
 * picture list is absent.
 */
fun Notification.urlImage(): String? {
    return when (type) {
        NotificationType.ReservationPaid,
        NotificationType.ReservationUpcoming,
        NotificationType.ReservationEnding,
        NotificationType.ReservationCancelled,
        NotificationType.ReservationContractFinished,
        NotificationType.ReservationContractCancelled -> {
            // find keeps the first picture in list order whose type is Mobile or Universal, so
            // neither type is preferred over the other. If no picture matches, the safe call
            // yields null.
            reservation?.space?.pictures?.find {
                it.type == SpacePictureType.Mobile || it.type == SpacePictureType.Universal
            }?.picture
        }
        else -> null
    }
}

fun Notification.information(): Pair<String, String> {
    // Strings come from the application-wide resources rather than from a passed Context, so the
    // text follows the application's configuration.
    val resources = Terminal1Application.instance.resources
    return when (type) {
        NotificationType.ReservationPaid -> {
            // Each piece may be null at any link of the chain. Any?.toString() turns a missing
            // value into the text "null" in the formatted message rather than failing.
            val space = reservation?.space
            val name = space?.name
            val building = space?.floor?.building?.name
            val date = reservation?.getSchedule()
            val message = resources.getString(
                R.string.reservation_paid_message,
                name.toString(),
                building.toString(),
                date.toString()
            )
            val title = resources.getString(R.string.reservation_paid_title)
            title to message
        }
        NotificationType.ReservationUpcoming -> {
            // This branch uses a different schedule accessor from the paid branch and passes only
            // the time and building name.
            val time = reservation?.getNotificationSchedule()
            val building = reservation?.space?.floor?.building?.name
            val message = resources.getString(
                R.string.reservation_upcoming_message,
                time.toString(),
                building.toString()
            )
            val title = resources.getString(R.string.reservation_upcoming_title)
            title to message
        }
        // These cases carry no details, so title and message are fixed resource strings.
        NotificationType.ReservationEnding -> {
            val message = resources.getString(R.string.reservation_ending_message)
            val title = resources.getString(R.string.reservation_ending_title)
            title to message
        }
        NotificationType.ReservationCancelled -> {
            val message = resources.getString(R.string.reservation_cancelled_message)
            val title = resources.getString(R.string.reservation_cancelled_title)
            title to message
        }
        NotificationType.ReservationContractFinished -> {
            val message = resources.getString(R.string.reservation_contract_finished_message)
            val title = resources.getString(R.string.reservation_contract_finished_title)
            title to message
        }
        NotificationType.ReservationContractCancelled -> {
            val message = resources.getString(R.string.reservation_contract_cancelled_message)
            val title = resources.getString(R.string.reservation_contract_cancelled_title)
            title to message
        }
        NotificationType.InvitationUpdated -> {
            val building = invitation?.building?.name
            val message = resources.getString(
                R.string.invitation_updated_message,
                building.toString()
            )
            val title = resources.getString(R.string.invitation_updated_title)
            title to message
        }
        NotificationType.InvitationCanceled -> {
            val building = invitation?.building?.name
            val message = resources.getString(R.string.invitation_canceled_message, building.toString())
            val title = resources.getString(R.string.invitation_canceled_title)
            title to message
        }
        NotificationType.CollaborationInvitation -> {
            val building = invitation?.building?.name
            val message = resources.getString(R.string.collaboration_invitation_message, building.toString())
            val title = resources.getString(R.string.collaboration_invitation_title)
            title to message
        }
        NotificationType.NewInvitation -> {
            // The template always produces a string. If the invitation is absent, the guest reads
            // as the text "null null".
            val guest = "${invitation?.firstName} ${invitation?.lastName}"
            // The start is formatted as day, short month and year, with no time of day.
            val time = invitation?.start?.bookingFormat()
            val message = resources.getString(
                R.string.new_invitation_message,
                guest.toString(),
                time.toString()
            )
            val title = resources.getString(R.string.new_invitation_title)
            title to message
        }
        NotificationType.CollaborationInvitationAccepted -> {
            // The local val shadows the invitation property, so this branch reads names from
            // collaborationInvitation and not from invitation.
            val invitation = collaborationInvitation
            val invitationName = "${invitation?.firstName} ${invitation?.lastName}"
            val message = resources.getString(
                R.string.collaboration_invitation_accepted_message,
                invitationName
            )
            val title = resources.getString(R.string.collaboration_invitation_accepted_title)
            title to message
        }
        NotificationType.SubscriptionCancelled -> {
            val message = resources.getString(R.string.subscription_cancelled_message)
            val title = resources.getString(R.string.subscription_cancelled_title)
            title to message
        }
        NotificationType.SubscriptionCollaborationInvitation -> {
            val message = resources.getString(R.string.subscription_collaboration_invitation_message)
            val title = resources.getString(R.string.subscription_collaboration_invitation_title)
            title to message
        }
        NotificationType.SubscriptionCollaborationInvitationAccepted -> {
            val message = resources.getString(R.string.subscription_collaboration_invitation_accepted_message)
            val title = resources.getString(R.string.subscription_collaboration_invitation_accepted_title)
            title to message
        }
        NotificationType.PaymentFailed -> {
            val message = resources.getString(R.string.payment_failed_message)
            val title = resources.getString(R.string.payment_failed_title)
            title to message
        }
        NotificationType.PaymentActionRequired-> {
            val message = resources.getString(R.string.payment_action_required_message)
            val title = resources.getString(R.string.payment_action_required_title)
            title to message
        }
        NotificationType.NewInvoice-> {
            val message = resources.getString(R.string.new_invoice_message)
            val title = resources.getString(R.string.new_invoice_title)
            title to message
        }
        NotificationType.InvoiceExpirationReminder-> {
            val message = resources.getString(R.string.invoice_expiration_reminder_message)
            val title = resources.getString(R.string.invoice_expiration_reminder_title)
            title to message
        }
        NotificationType.Direct -> {
            // This is the only branch whose text comes from the payload and not from resources. A
            // missing directNotification gives "null" for both title and message.
            val title = directNotification?.title.toString()
            val message = directNotification?.description.toString()
            title to message
        }
        else -> "" to ""
    }
}
