/*
 * Reports loading while any of the acceptance, transaction or reservation-creation operations is
 * loading.
 */
package mx.telsalix.terminal1.domain.home.spaces

private fun isLoading(
    isAcceptanceLoading: Boolean,
    isTransactionLoading: Boolean,
    isCreateReservationLoading: Boolean,
): Boolean {
    return isAcceptanceLoading || isTransactionLoading || isCreateReservationLoading
}
