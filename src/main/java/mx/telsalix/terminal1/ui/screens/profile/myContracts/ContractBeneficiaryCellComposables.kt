package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the contract beneficiary cell.
 */
object ContractBeneficiaryCellComposables {
  /**
   * Empty composable: invoking it emits no UI and draws nothing.
   */
  internal val emptyContent: @Composable () -> Unit = {}
}
