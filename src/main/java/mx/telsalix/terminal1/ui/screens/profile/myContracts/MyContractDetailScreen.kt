/*
 * Shows one contract, passed as a navigation argument, and lets its owner choose a company and
 * toggle beneficiaries. The argument seeds the view model's current contract and company id once
 * per contract value. After that, the screen renders only from the view model's flows. Going back
 * hands the contract, as last collected here, to the previous destination before leaving. The
 * editing sections appear only when the logged-in collaborator's id equals the contract's owner;
 * anyone else sees only the assigned company, if there is one.
 */
package mx.telsalix.terminal1.ui.screens.profile.myContracts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel
import mx.telsalix.terminal1.ui.components.TextDivider
import mx.telsalix.terminal1.ui.components.TopAppBarBackNavigation
import mx.telsalix.terminal1.ui.screens.home.plans.BenefitCell
import mx.telsalix.terminal1.ui.theme.Terminal1Theme
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.boneLight
import mx.telsalix.terminal1.util.getArgument
import mx.telsalix.terminal1.util.getContractName
import mx.telsalix.terminal1.util.getDisplay
import mx.telsalix.terminal1.util.getRenewalDate
import mx.telsalix.terminal1.util.sendResult
import mx.telsalix.terminal1_connection.model.AvailableReservation

@Composable
fun MyContractDetailScreen(
    navController: NavHostController,
    model: MyContractsViewModel = hiltViewModel()
) {
    // Starts as null until the flow emits, so the owner check below fails on the first frames and
    // the editing sections show up only after the first emission.
    val collaborator = model.collaboratorManager.collaboratorFlow.collectAsState(initial = null)
    val contract = navController.getArgument<AvailableReservation>("contract")
    // Keying the effect on the contract means the seeding runs once per distinct contract value,
    // not on every recomposition; with no argument, nothing is seeded and the view model keeps its
    // previous values.
    contract?.let {LaunchedEffect(key1 = it) {
        model.currentContract.value = contract
        model.currentCompanyId.value = contract.company?.id
        model.showCollaborators()
    }
    }
    // Everything shown below is read from these view model flows rather than from the raw
    // argument, so changes the view model makes to them are what the screen displays.
    val currentContract = model.currentContract.collectAsState().value
    val companies = model.companies.collectAsState().value
    val collaborators = model.collaborators.collectAsState()
    val currentCompanyId = model.currentCompanyId.collectAsState().value

    // The back action sends currentContract under "updatedContract" before navigateUp, so the
    // result is already set when the previous destination resumes.
    Scaffold(
        topBar = {
            TopAppBarBackNavigation(
                title = stringResource(R.string.contract_detail),
                null,
                onBackClick = {
                    navController.sendResult("updatedContract", currentContract)
                    navController.navigateUp()
                }
            ) {}
        }
    ) {

        Column (Modifier.fillMaxSize()) {
            LazyColumn(
                Modifier.fillMaxWidth()
            ) {
                item {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 24.dp),
                        shape = MaterialTheme.shapes.large,
                        backgroundColor = boneLight,
                        elevation = 0.dp
                    ) {
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                        ) {
                            // With no current contract the card stays empty apart from its
                            // padding.
                            currentContract?.let {
                                Text(
                                    modifier = Modifier.padding(start = 16.dp),
                                    text = it.getContractName(),
                                    style = MaterialTheme.typography.subtitle1,
                                    color = black,
                                    fontWeight = FontWeight.Bold
                                )

                                BenefitCell(
                                    R.drawable.ic_space,
                                    stringResource(R.string.entrance_all_locations),
                                    8
                                )
                                BenefitCell(
                                    R.drawable.ic_renewal_calendar,
                                    "${stringResource(R.string.renewal)} ${it.getRenewalDate()}",
                                    8
                                )
                                // Shows both point counts side by side, e.g. periodPoints 10 and
                                // availablePoints 4 give "<credits>: 10 | <available> 4".
                                BenefitCell(
                                    R.drawable.ic_money,
                                    "${stringResource(R.string.credits_capitalize)}: ${it.periodPoints} | ${
                                        stringResource(
                                            R.string.available
                                        )
                                    } ${it.availablePoints}",
                                    8
                                )
                                BenefitCell(
                                    R.drawable.ic_coin,
                                    "${stringResource(R.string.price)} ${it.amount?.getDisplay()} ${stringResource(R.string.each_month)}",
                                    8
                                )
                            }
                        }
                    }
                }

                item {
                    TextDivider(text = stringResource(R.string.profile_myHolder))
                }

                // A null collaborator fails this check even when owner is also null, so the
                // owner-only branch needs a loaded collaborator whose id matches.
                if (collaborator.value != null && collaborator.value?.id == currentContract?.owner) {
                    items(companies.size) { index ->
                        val company = companies[index]
                        // Tapping the company already assigned to the contract clears the
                        // selection, and tapping any other company selects it. For example, with
                        // assigned company id 5, tapping 5 sets null and tapping 7 sets 7. The
                        // comparison uses currentContract.company, not currentCompanyId, and
                        // updateCompany runs after the new id is written.
                        ContractCompanyCell(
                            company = company,
                            companyOwnerId = currentCompanyId,
                            action = {
                                model.currentCompanyId.value =
                                    if (currentContract?.company != null && company.id == currentContract.company?.id) null
                                    else company.id
                                model.updateCompany()
                            }
                        )
                    }

                    // Beneficiaries are listed only once the contract has a company, and only in
                    // the owner branch.
                    if (currentContract?.company != null) {
                        item {
                            TextDivider(text = stringResource(R.string.profile_mymemberships))
                        }

                        // The lambda parameter shadows the outer collaborator state; each toggle
                        // passes that list entry and its new allowed flag to model.update.
                        items(collaborators.value) { collaborator ->
                            ContractBeneficiaryCell(collaborator) { allowed ->
                                model.update(collaborator, allowed)
                            }
                        }
                    }
                }
                else if (currentContract?.company != null) {
                    // For non-owners the assigned company is shown read-only, with no action
                    // attached.
                    item {
                        currentContract.company?.let { ThinCompanyCell(company = it) }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun MyContractDetailScreenPreview() {
    // The preview renders an empty themed surface, because the screen itself needs a
    // NavHostController and a Hilt view model.
    Terminal1Theme {
    }
}
