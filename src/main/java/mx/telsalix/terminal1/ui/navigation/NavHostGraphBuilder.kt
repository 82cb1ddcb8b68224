/*
 * Registers the app's screens as Navigation Compose destinations, each keyed by the `name` of a
 * Terminal1Screens entry. NavHostGraphBuilder implements the function type (NavGraphBuilder) ->
 * Unit, so an instance can be passed wherever a graph-building lambda is expected. Its invoke runs
 * with the builder as receiver, so each composable call adds one destination. Every destination
 * lambda captures the NavHostController given at construction, so all screens navigate through
 * that one controller and its back stack. Most destinations call a screen composable directly. The
 * rest call a route factory with the controller and apply the returned function to the back stack
 * entry.
 */
package mx.telsalix.terminal1.ui.navigation

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import mx.telsalix.terminal1.ui.screens.reservations.ReservationDetailScreen
import mx.telsalix.terminal1.ui.screens.reservations.ReservationsScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.AddGuestsScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.ContactScheduleScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.EditUpcomingReservationScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.ManualContactScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.MeetingGuestsScreen
import mx.telsalix.terminal1.ui.screens.reservations.upcoming.PhoneContactsScreen
import com.google.accompanist.pager.ExperimentalPagerApi
import mx.telsalix.terminal1.ui.screens.directory.DirectoryScreen
import mx.telsalix.terminal1.ui.screens.directory.alliances.AllianceDetailScreen
import mx.telsalix.terminal1.ui.screens.directory.companies.CompanyDetailScreen
import mx.telsalix.terminal1.ui.screens.home.HomeScreen
import mx.telsalix.terminal1.ui.screens.invitations.GuestsScreen
import mx.telsalix.terminal1.ui.screens.login.LoginScreen
import mx.telsalix.terminal1.ui.screens.login.RecoverPasswordScreen
import mx.telsalix.terminal1.ui.screens.login.SignupScreen
import mx.telsalix.terminal1.ui.screens.profile.ProfileScreen
import mx.telsalix.terminal1.ui.screens.profile.deleteAccount.DeleteAccountScreen
import mx.telsalix.terminal1.ui.screens.home.custom.CustomSpaceScreen
import mx.telsalix.terminal1.ui.screens.home.fast.FastReservationScreen
import mx.telsalix.terminal1.ui.screens.home.plans.PlanCheckoutScreen
import mx.telsalix.terminal1.ui.screens.home.plans.PlansScreen
import mx.telsalix.terminal1.ui.screens.home.plans.daypass.AssignNewContactScreen
import mx.telsalix.terminal1.ui.screens.home.plans.daypass.AssignPassesScreen
import mx.telsalix.terminal1.ui.screens.home.plans.daypass.DayPassCheckoutScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.FiltersScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.PaymentStatusScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.ReservationCheckoutScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.ReservationSetupScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.SelectPaymentScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.SendInvoiceScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.SpaceDetailScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.SpacesListScreen
import mx.telsalix.terminal1.ui.screens.home.spaces.SpeiStatusScreen
import mx.telsalix.terminal1.ui.screens.invitations.InvitationsScreen
import mx.telsalix.terminal1.ui.screens.invitations.NewInvitationScreen
import mx.telsalix.terminal1.ui.screens.invitations.sent.EditInvitationScreen
import mx.telsalix.terminal1.ui.screens.invitations.sent.InvitationDetailScreen
import mx.telsalix.terminal1.ui.screens.profile.collaborators.AddCollaboratorScreen
import mx.telsalix.terminal1.ui.screens.profile.collaborators.CollaboratorDetailScreen
import mx.telsalix.terminal1.ui.screens.profile.collaborators.CollaboratorsScreen
import mx.telsalix.terminal1.ui.screens.profile.collaborators.EditCollaboratorScreen
import mx.telsalix.terminal1.ui.screens.profile.help.HelpScreen
import mx.telsalix.terminal1.ui.screens.profile.methods.PaymentMethodsScreen
import mx.telsalix.terminal1.ui.screens.profile.myPayments.MyPaymentsScreen
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.InquiryScreen
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.PaymentDetailScreen
import mx.telsalix.terminal1.ui.screens.profile.myPayments.pending.StripePaymentScreen
import mx.telsalix.terminal1.ui.screens.profile.notifications.NotificationsScreen

/**
 * Builds the navigation graph, registering one `composable` destination per
 * [Terminal1Screens] route.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
internal class NavHostGraphBuilder(
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Populates the NavHost with every screen route.
     */
    override fun invoke(navGraph: NavGraphBuilder) = with(navGraph) {
        // The route is only the entry's name, and no call in this method passes an arguments list
        // or placeholders. No destination here declares navigation arguments, so navigate has no
        // declared values to parse for any of them.
        composable(Terminal1Screens.SplashScreen.name) {
            // The host runs this content lambda when it composes the destination. Like every
            // direct screen call below, it ignores the back stack entry, so nothing read from the
            // entry reaches the screen.
            SplashScreen(navController = navController)
        }
        /* Not in the build until its screen exists:
        composable(Terminal1Screens.MenuScreen.name) {
            MenuScreenContent()
        }
        */
        composable(Terminal1Screens.HomeScreen.name) {
            // A named argument binds to the parameter called navController, so reordering
            // HomeScreen's parameters does not change what receives the controller.
            HomeScreen(navController = navController)
        }
        // The factory runs again on every composition of this lambda, and its result is invoked at
        // once with the back stack entry `it`. The factory must therefore keep taking the
        // controller and returning something callable with a single NavBackStackEntry.
        composable(Terminal1Screens.MyProfileScreen.name) {
            myProfileScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.EditProfileScreen.name) {
            editProfileScreenRoute(navController)(it)
        }
        // Uses the same two-step form as the profile routes above. The entry handed to the
        // factory's result is the only per-destination value these routes receive beyond the
        // shared controller.
        composable(Terminal1Screens.QRScreen.name) {
            qrScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.MyMembershipsScreen.name) {
            myMembershipsScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.MembershipDetailScreen.name) {
            membershipDetailScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.AddBeneficiaryScreen.name) {
            addBeneficiaryScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.MyDayPassDetailScreen.name) {
            myDayPassDetailScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.MyContractsScreen.name) {
            myContractsScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.MyContractDetailScreen.name) {
            myContractDetailScreenRoute(navController)(it)
        }
        // Last of this run of factory-based destinations. The next run starts at
        // RecoverStatusScreen.
        composable(Terminal1Screens.RefundsScreen.name) {
            refundsScreenRoute(navController)(it)
        }
        // From here through MeetingGuestsScreen the controller is passed positionally, so it binds
        // to each screen's first parameter. If that screen's parameter order changes, the call
        // must change with it.
        composable(Terminal1Screens.PlansScreen.name) {
            // This opt-in is placed on the call inside the lambda and adds ExperimentalPagerApi,
            // which the class-level annotation does not list.
            @OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
            PlansScreen(navController)
        }
        composable(Terminal1Screens.PlanCheckoutScreen.name) {
            PlanCheckoutScreen(navController)
        }
        composable(Terminal1Screens.DayPassCheckoutScreen.name) {
            DayPassCheckoutScreen(navController)
        }
        composable(Terminal1Screens.AssignPassesScreen.name) {
            AssignPassesScreen(navController)
        }
        composable(Terminal1Screens.AssignNewContactScreen.name) {
            AssignNewContactScreen(navController)
        }
        composable(Terminal1Screens.ReservationsScreen.name) {
            // Here @OptIn annotates the call expression itself, so its scope is this single call
            // rather than the whole content lambda.
            @OptIn(ExperimentalMaterialApi::class) ReservationsScreen(navController)
        }
        composable(Terminal1Screens.ReservationDetailScreen.name) {
            @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class) ReservationDetailScreen(navController)
        }
        // Like the two calls above, this opt-in is attached to the call expression. Any statement
        // added to this lambda falls outside it.
        composable(Terminal1Screens.AddGuestsScreen.name) {
            @OptIn(ExperimentalFoundationApi::class) AddGuestsScreen(navController)
        }
        composable(Terminal1Screens.PhoneContactsScreen.name) {
            PhoneContactsScreen(navController)
        }
        composable(Terminal1Screens.ContactScheduleScreen.name) {
            ContactScheduleScreen(navController)
        }
        composable(Terminal1Screens.EditUpcomingReservationScreen.name) {
            EditUpcomingReservationScreen(navController)
        }
        composable(Terminal1Screens.ManualContactScreen.name) {
            ManualContactScreen(navController)
        }
        composable(Terminal1Screens.MeetingGuestsScreen.name) {
            MeetingGuestsScreen(navController)
        }
        // Here the annotation sits on the trailing lambda, so the opt-in covers the whole content
        // body rather than a single call.
        composable(Terminal1Screens.InvitationsScreen.name) @OptIn(ExperimentalMaterialApi::class) {
            InvitationsScreen(navController = navController)
        }
        composable(Terminal1Screens.DirectoryScreen.name) @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class) {
            DirectoryScreen(navController = navController)
        }
        // From ProfileScreen through RecoverPasswordScreen, and again from CollaboratorsScreen
        // through EditInvitationScreen, the controller goes by name. Each of these screens must
        // declare a parameter called navController for the call to compile.
        composable(Terminal1Screens.ProfileScreen.name) {
            ProfileScreen(navController = navController)
        }
        composable(Terminal1Screens.LoginScreen.name) {
            LoginScreen(navController = navController)
        }
        composable(Terminal1Screens.SignupScreen.name) {
            SignupScreen(navController = navController)
        }
        // ExperimentalComposeUiApi is opted in only for this lambda, because the class-level
        // annotation covers just the Material and Foundation APIs.
        composable(Terminal1Screens.RecoverPasswordScreen.name) @OptIn(ExperimentalComposeUiApi::class) {
            RecoverPasswordScreen(navController = navController)
        }
        // Returns to the factory form. The factory destinations are the only registrations in this
        // method that pass the back stack entry on.
        composable(Terminal1Screens.RecoverStatusScreen.name) {
            recoverStatusScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.CompanyScreen.name) {
            companyScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.EditCompanyScreen.name) {
            editCompanyScreenRoute(navController)(it)
        }
        // Last factory-based route in the graph. Every destination after this calls its screen
        // composable directly.
        composable(Terminal1Screens.InvoiceScreen.name) {
            invoiceScreenRoute(navController)(it)
        }
        composable(Terminal1Screens.CollaboratorsScreen.name) {
            CollaboratorsScreen(navController = navController)
        }
        composable(Terminal1Screens.CollaboratorDetailScreen.name) {
            CollaboratorDetailScreen(navController = navController)
        }
        composable(Terminal1Screens.EditCollaboratorScreen.name) {
            EditCollaboratorScreen(navController = navController)
        }
        composable(Terminal1Screens.AddCollaboratorScreen.name) {
            AddCollaboratorScreen(navController = navController)
        }
        // Named-argument registrations continue unchanged. Each creates a fresh composition of its
        // screen when navigated to, with the shared controller as the only input.
        composable(Terminal1Screens.PaymentMethodsScreen.name) {
            PaymentMethodsScreen(navController = navController)
        }
        composable(Terminal1Screens.StripePaymentScreen.name) {
            StripePaymentScreen(navController = navController)
        }
        composable(Terminal1Screens.MyPaymentsScreen.name) {
            MyPaymentsScreen(navController = navController)
        }
        composable(Terminal1Screens.PaymentDetailScreen.name) {
            PaymentDetailScreen(navController = navController)
        }
        composable(Terminal1Screens.InquiryScreen.name) {
            InquiryScreen(navController = navController)
        }
        composable(Terminal1Screens.HelpScreen.name) {
            HelpScreen(navController = navController)
        }
        composable(Terminal1Screens.NotificationsScreen.name) {
            NotificationsScreen(navController = navController)
        }
        composable(Terminal1Screens.DeleteAccountScreen.name) {
            DeleteAccountScreen(navController = navController)
        }
        // The opt-in is on the trailing lambda, as for InvitationsScreen above, so it scopes the
        // full content body of this destination.
        composable(Terminal1Screens.CompanyDetailScreen.name) @OptIn(ExperimentalMaterialApi::class) {
            CompanyDetailScreen(navController = navController)
        }
        composable(Terminal1Screens.InvitationDetailScreen.name) @OptIn(ExperimentalMaterialApi::class) {
            InvitationDetailScreen(navController = navController)
        }
        composable(Terminal1Screens.NewInvitationScreen.name) {
            NewInvitationScreen(navController = navController)
        }
        composable(Terminal1Screens.EditInvitationScreen.name) {
            EditInvitationScreen(navController = navController)
        }
        // The Foundation opt-in on this lambda scopes only this destination's body. Removing it
        // leaves the class-level annotation in effect.
        composable(Terminal1Screens.GuestsScreen.name) @OptIn(ExperimentalFoundationApi::class) {
            GuestsScreen(navController = navController)
        }
        // The controller is passed positionally from here through SendInvoiceScreen, binding to
        // each screen's first parameter. AllianceDetailScreen at the end goes back to the named
        // form.
        composable(Terminal1Screens.SpacesListScreen.name) {
            SpacesListScreen(navController)
        }
        // Like the other direct calls, this screen gets no data from its route. Anything it needs
        // beyond the controller has to come from outside the navigation arguments.
        composable(Terminal1Screens.FastReservationScreen.name) {
            FastReservationScreen(navController)
        }
        // CustomSpaceScreen sends the request itself. The checkout form below is kept out: it
        // builds a route to NavDestinations.customSpaceCheckout, which no file holds.
        composable(Terminal1Screens.CustomSpaceScreen.name) {
            // This is the only registration compiled for the CustomSpaceScreen route. The block
            // comment that follows is ignored by the compiler, so nothing in it affects the graph.
            CustomSpaceScreen(navController)
        }
        /*
        composable(Terminal1Screens.CustomSpaceScreen.name) {
            CustomSpaceScreenContent(
                onBackClick = { navController.popBackStack() },
                onConfirmCustom = { data ->
                    // Serialize custom data into route params
                    val base = NavDestinations.customSpaceCheckout(
                        totalMxn = data.totalMxn,
                        totalUsd = data.totalUsd,
                        paymentType = data.paymentType,
                        unitLabel = data.unitLabel,
                        quantity = data.quantity,
                        isCredits = data.isCredits
                    )
                    val route = buildString {
                        // Every extra parameter is appended with a leading '&', so base must
                        // already contain a '?' query part. Otherwise startDate would run on from
                        // the last value in base.
                        append(base)
                        // Uri.encode escapes reserved characters so a value cannot end early or
                        // add parameters. For example, "a b&c" becomes "a%20b%26c" instead of
                        // ending the value at '&'.
                        append("&startDate=${Uri.encode(data.startDate)}")
                        append("&startTime=${Uri.encode(data.startTime)}")
                        append("&endDate=${Uri.encode(data.endDate)}")
                        // A null endTime is sent as an empty value rather than dropped, so the
                        // parameter is always present and the reader has to treat an empty string
                        // as no value.
                        append("&endTime=${Uri.encode(data.endTime ?: "")}")
                        append("&centerId=${Uri.encode(data.centerId)}")
                        append("&centerName=${Uri.encode(data.centerName)}")
                        append("&firstName=${Uri.encode(data.firstName)}")
                        append("&lastName=${Uri.encode(data.lastName)}")
                        append("&email=${Uri.encode(data.email)}")
                        append("&country=${Uri.encode(data.country)}")
                        append("&countryCode=${Uri.encode(data.countryCode)}")
                        append("&phoneNumber=${Uri.encode(data.phoneNumber)}")
                        append("&companyName=${Uri.encode(data.companyName)}")
                        append("&rfc=${Uri.encode(data.rfc)}")
                        append("&fiscalRegime=${Uri.encode(data.fiscalRegime)}")
                        // Same rule as endTime: null becomes an empty but present parameter.
                        append("&additionalDetails=${Uri.encode(data.additionalDetails ?: "")}")
                        append("&coupon=${Uri.encode(data.coupon)}")
                        // Only the name text is sent, or an empty value when afterCheckout is
                        // null. The receiving side has to map that text back to its type.
                        append("&afterCheckout=${Uri.encode(data.afterCheckout?.name ?: "")}")
                    }
                    navController.navigate(route)
                }
            )
        }
        */
        composable(Terminal1Screens.SpaceDetailScreen.name) @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class) {
            // The opt-in annotation on this trailing lambda covers the whole content body,
            // including any call added next to SpaceDetailScreen.
            SpaceDetailScreen(navController)
        }
        composable(Terminal1Screens.FiltersScreen.name) {
            FiltersScreen(navController)
        }

        // The order in which these destinations are added does not set the start destination or
        // the order of the flow. The host's start destination and the navigate calls made by the
        // screens decide both.
        composable(Terminal1Screens.ReservationSetupScreen.name) {
            ReservationSetupScreen(navController)
        }

        composable(Terminal1Screens.ReservationCheckoutScreen.name) {
            ReservationCheckoutScreen(navController)
        }

        // Reached only through a navigate call naming this exact route. No declared arguments here
        // carry a payment result, so the status shown cannot come from route parameters.
        composable(Terminal1Screens.PaymentStatusScreen.name) {
            PaymentStatusScreen(navController)
        }

        composable(Terminal1Screens.SelectPaymentScreen.name) {
            SelectPaymentScreen(navController)
        }

        // Same route as above; this registration replaces the previous one in the graph
        composable(Terminal1Screens.SelectPaymentScreen.name) {
            SelectPaymentScreen(navController)
        }

        // A positional call, so the controller reaches SpeiStatusScreen's first parameter
        // regardless of that parameter's name.
        composable(Terminal1Screens.SpeiStatusScreen.name) {
            SpeiStatusScreen(navController)
        }

        // Like the other positional calls, this one depends only on the first parameter's type
        // accepting a NavHostController.
        composable(Terminal1Screens.SendInvoiceScreen.name) {
            SendInvoiceScreen(navController)
        }

        // invoke has an expression body, so its result is the value of this last call inside with.
        // That call must return Unit for the override of (NavGraphBuilder) -> Unit to compile, and
        // a different final statement would change the inferred return type.
        composable(Terminal1Screens.AllianceDetailScreen.name) {
            AllianceDetailScreen(navController = navController)
        }
    }
}
