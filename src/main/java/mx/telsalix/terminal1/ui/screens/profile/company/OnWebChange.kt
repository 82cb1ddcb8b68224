/*
 * Returns a text-field callback that writes the web text unchanged into the view model.
 */
package mx.telsalix.terminal1.ui.screens.profile.company

import mx.telsalix.terminal1.domain.profile.CompanyViewModel

fun onWebChange(viewModel: CompanyViewModel): (String) -> Unit = {
    viewModel.web.value = it
}
