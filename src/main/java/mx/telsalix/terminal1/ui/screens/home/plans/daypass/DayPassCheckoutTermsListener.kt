/*
 * Passes the terms checkbox state to the view model unchanged, true or false.
 */
package mx.telsalix.terminal1.ui.screens.home.plans.daypass

import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel

internal class DayPassCheckoutTermsListener(private val viewModel: DayPassCheckoutViewModel) :
  Function1<Boolean, Unit> {
  override fun invoke(accept: Boolean) {
    viewModel.setTermsAccepted(accept)
  }
}
