package mx.telsalix.terminal1_connection.model

/**
 * A balance of credits that can pay a reservation: a contract, a subscription or refunded points.
 */
interface CreditsInterface {
    val id: Int
    val uuid: String
    val name: String
    val availableCredits: Int
    val classType: AvailableType
}
