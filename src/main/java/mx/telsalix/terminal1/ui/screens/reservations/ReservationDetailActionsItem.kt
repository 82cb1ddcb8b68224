/*
 * Renders the action block of a reservation detail list: a modify button for reservations without
 * a contract plan, then a cancel button that opens a modal bottom sheet. The class holds every
 * dependency from its constructor, and the composable invoke reads only those fields, never the
 * LazyItemScope it receives. invoke assumes the detail has already loaded successfully.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.components.PrimaryButton
import mx.telsalix.terminal1.ui.components.SecondaryButton
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1_connection.model.ReservationDetail

/**
 * Built once with the screen's view model, navigation controller, coroutine scope and sheet state,
 * then called like a function inside a lazy list item.
 */
internal class ReservationDetailActionsItem (
    private val detail: APIResult<ReservationDetail>,
    private val viewModel: ReservationDetailViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
        ) {
            // Unchecked cast: any APIResult other than APISuccess throws ClassCastException, so
            // callers must add this item only after the detail has loaded.
            val detailData = (detail as APISuccess).data

            // Reservations tied to a contract plan cannot be modified
            if(detailData.contractPlan == null){
                // EditReservationAction receives the whole APIResult, not the unwrapped
                // detailData.
                PrimaryButton(
                    text = stringResource(id = R.string.modify_reservation),
                    enabled = true,
                    isLoading = false,
                    onClick = EditReservationAction(
                        viewModel,
                        navController,
                        detail
                    )
                )

                // This spacer sits inside the contract-plan check, so no extra gap is left when
                // the modify button is hidden.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // Shown whatever the contract plan; the click hands the coroutine scope and sheet
            // state to ShowSheetAction.
            SecondaryButton(text = stringResource(id = R.string.cancel_reservation),
                isLoading = false,
                onClick = ShowSheetAction(
                    scope,
                    modalBottomSheetState
                )
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
