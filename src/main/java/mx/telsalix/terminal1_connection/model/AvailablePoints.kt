package mx.telsalix.terminal1_connection.model

/**
 * Points the collaborator holds from a refund, offered beside contracts and subscriptions.
 */
data class AvailablePoints(
    override val id: Int,
    override val availableCredits: Int,
    override val name: String,
    override val classType: AvailableType
) : CreditsInterface {
    override val uuid: String
        get() = "points_$id"
}
