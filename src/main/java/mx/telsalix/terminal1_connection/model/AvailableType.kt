package mx.telsalix.terminal1_connection.model

/**
 * Which kind of balance a [CreditsInterface] draws on.
 */
enum class AvailableType {
    AvailableReservation,
    AvailableSubscription,
    AvailablePoints
}
