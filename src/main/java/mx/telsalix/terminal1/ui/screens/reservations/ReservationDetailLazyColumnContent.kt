/*
 * Fills the lazy column of a reservation detail screen once the reservation detail has loaded
 * successfully. The screen state is given to the constructor, and the object is then invoked with
 * a LazyListScope. It appends items in a fixed order: header, info, detail, QR code, a
 * space-amenities section, the space's amenities in pairs, building, map, an "Amenities" heading,
 * the building's amenities in pairs and a spacer. Last comes an actions item, which is added only
 * when the current collaborator owns an upcoming reservation that is not cancelled. Most
 * constructor arguments are passed unchanged to the item helpers; only detail and collaborator are
 * inspected here.
 */
package mx.telsalix.terminal1.ui.screens.reservations

import android.graphics.Bitmap
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlinx.coroutines.CoroutineScope

import mx.telsalix.terminal1.R
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel
import mx.telsalix.terminal1.ui.theme.black
import mx.telsalix.terminal1.ui.theme.light
import mx.telsalix.terminal1.util.APIResult
import mx.telsalix.terminal1.util.APISuccess
import mx.telsalix.terminal1.util.isUpcoming
import mx.telsalix.terminal1_connection.model.Collaborator
import mx.telsalix.terminal1_connection.model.Invitation
import mx.telsalix.terminal1_connection.model.ReservationDetail
import mx.telsalix.terminal1_connection.model.ReservationStatus
import mx.telsalix.terminal1_connection.model.ThinReservation
import androidx.compose.material.ModalBottomSheetState

@OptIn(
    ExperimentalMaterialApi::class,
)
/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed anywhere a
 * lazy list content lambda is expected.
 */
internal class ReservationDetailLazyColumnContent(
    private val detail: APIResult<ReservationDetail>,
    private val collaborator: State<Collaborator?>,
    private val navController: NavHostController,
    private val isReservationEdited: MutableState<Boolean>,
    private val context: Context,
    private val invitations: List<Invitation>,
    private val reservation : ThinReservation?,
    private val viewModel: ReservationDetailViewModel,
    private val qrCode : State<Bitmap?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (LazyListScope) -> kotlin.Unit {
    /**
     * Each call appends every item again from the current constructor values, so the item order
     * below is the order on screen.
     */
    public override fun invoke(lazyColumn: LazyListScope) {
        // Any result other than APISuccess adds no items at all, which leaves the list empty. The
        // later `detail.data!!` calls also assume that a success always carries non-null data, and
        // they throw if it does not.
        if (detail !is APISuccess) {
            return
        }
        lazyColumn.item {
            // The header, info, building, map and actions helpers return a function that is
            // applied to the item scope through `(this)`. ReservationDetailItem,
            // ReservationDetailQrItem and ReservationDetailAmenitiesItem are called directly
            // instead.
            ReservationDetailHeaderItem(detail, navController, isReservationEdited)(this)
        }
        lazyColumn.item {
            ReservationDetailInfoItem(detail, context)(this)
        }
        lazyColumn.item {
            ReservationDetailItem(detail, collaborator, invitations, reservation, navController, viewModel)
        }
        lazyColumn.item {
            ReservationDetailQrItem(detail, qrCode = qrCode)
        }
        lazyColumn.item {
            ReservationDetailAmenitiesItem(detail)
        }

        // Amenities are shown two per row
        val amenities = detail.data!!.space.amenities.windowed(size = 2, step = 2, partialWindows = true)
        // windowed(size = 2, step = 2, partialWindows = true) splits the amenities into rows of at
        // most two. For example, five amenities a to e give [a,b], [c,d], [e]: the partial window
        // keeps the last odd one. An empty amenity list adds no rows.
        lazyColumn.items(amenities) { amenity ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each amenity cell takes half the list's width through fillParentMaxWidth(0.5f).
                // A lone amenity in the last row therefore fills only the left half rather than
                // stretching across the row.
                for (each in amenity) {
                    Row(
                        Modifier
                            .padding(top = 12.dp)
                            .fillParentMaxWidth(0.5f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An amenity with an icon loads it asynchronously with a crossfade. One
                        // without an icon falls back to the bundled ic_space drawable, at the same
                        // 20dp size so that rows stay aligned.
                        if (each.icon != null) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(each.icon)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = stringResource(R.string.Terminal1),
                                modifier = Modifier.size(20.dp).padding(end = 4.dp),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_space),
                                contentDescription = "Credits icon",
                                modifier = Modifier
                                    .size(20.dp)  // Set a fixed size for the icon
                                    .padding(end = 4.dp) // Add some space between the icon and the name
                            )
                        }
                        // The name follows the icon in the same row and may wrap within the cell's
                        // half width.
                        Text(
                            text = each.name,
                            color = black,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }


        // The building and map items come after the space amenities and before the building's own
        // amenity list.
        lazyColumn.item {
            ReservationDetailBuildingItem(detail)(this)
        }
        lazyColumn.item {
            ReservationMapItem(detail)(this)
        }
        // This item only holds a divider, a gap and a hardcoded "Amenities" heading for the
        // building amenity rows that follow.
        lazyColumn.item {
                Divider(
                    color = light,
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp
                )
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text =        "Amenities",
                style = MaterialTheme.typography.h2,
                modifier = Modifier
                    .padding(16.dp))

        }

        // The building is reached through space.floor.building, and its amenities are paired the
        // same way as the space's. For example, three amenities give two rows: [x,y] and [z].
        val amenitiesSpace = detail.data!!.space.floor.building.amenities.windowed(size = 2, step = 2, partialWindows = true)
        // This rendering is a copy of the space-amenity rows above, so a layout change has to be
        // made in both blocks to keep the two lists looking the same.
        lazyColumn.items(amenitiesSpace) { amenity ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (each in amenity) {
                    Row(
                        Modifier
                            .padding(top = 12.dp)
                            .fillParentMaxWidth(0.5f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (each.icon != null) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(each.icon)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = stringResource(R.string.Terminal1),
                                modifier = Modifier.size(20.dp).padding(end = 4.dp),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_space),
                                contentDescription = "Credits icon",
                                modifier = Modifier
                                    .size(20.dp)  // Set a fixed size for the icon
                                    .padding(end = 4.dp) // Add some space between the icon and the name
                            )
                        }
                        Text(
                            text = each.name,
                            color = black,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }


        // The bottom gap is added whether or not the actions item follows.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The collaborator state is read once per invoke. While it is still null, the actions item
        // is left out even for the owner.
        val currentCollaborator = collaborator.value
        // Only the collaborator whose id equals the reservation's owner gets the actions item; for
        // anyone else the list ends at the spacer.
        if (currentCollaborator != null && detail.data!!.owner == currentCollaborator.id) {
            // Both conditions must hold. For example, an owned reservation that is upcoming but
            // has status Cancelled shows no actions, and so does a past reservation that is not
            // cancelled.
            if (detail.data!!.isUpcoming && detail.data.status != ReservationStatus.Cancelled) {
                lazyColumn.item {
                    // The coroutine scope and the modal bottom sheet state are used only here,
                    // passed through to the actions item.
                    ReservationDetailActionsItem(
                        detail = detail,
                        viewModel = viewModel,
                        navController = navController,
                        scope = scope,
                        modalBottomSheetState = modalBottomSheetState
                    )(this)
                }
            }
        }
    }
}
