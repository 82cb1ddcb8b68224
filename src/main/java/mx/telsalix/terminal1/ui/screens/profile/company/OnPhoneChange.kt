/*
 * Returns a text-field callback that writes the phone text unchanged into the view model's phone
 * state.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import mx.telsalix.terminal1.domain.profile.CompanyViewModel

fun onPhoneChange(viewModel: CompanyViewModel): (String) -> Unit = {
    viewModel.phone.value = it
}
