/*
 * Counts the terms as accepted unless they must be shown and are not accepted.
 */
package mx.telsalix.terminal1.domain.home.spaces

private fun isTermsAccepted(
    isTermAccepted: Boolean,
    shouldShowTerms: Boolean,
): Boolean {
    if (shouldShowTerms && !isTermAccepted) {
        return false
    }

    return true
}
