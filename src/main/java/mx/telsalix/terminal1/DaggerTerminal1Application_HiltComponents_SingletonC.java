/*
 * Builds the app's object graph as a tree of nested components: a singleton root, an
 * activity-retained level, then activity, fragment, view, view-with-fragment, ViewModel and
 * service levels. Each level is made by a small builder that is handed its parent components and
 * that checks its one required input before building. Six shared services live in the root behind
 * caching providers and are created on first use, so MainActivity and every ViewModel receive the
 * same instances. ViewModels are created on demand by integer-keyed switching providers and
 * reached through a map keyed by fully qualified class name. Children keep references to their
 * parents; parents keep none to their children.
 */
package mx.telsalix.terminal1;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.AuthenticationInterceptor;
import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.domain.directory.AllianceViewModel;
import mx.telsalix.terminal1.domain.directory.AllianceViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel;
import mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.directory.DirectoryAnalytics;
import mx.telsalix.terminal1.domain.directory.DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel;
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.HomeViewModel;
import mx.telsalix.terminal1.domain.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.custom.CustomViewModel;
import mx.telsalix.terminal1.domain.home.custom.CustomViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel;
import mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel;
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel;
import mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel;
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.plans.PlansViewModel;
import mx.telsalix.terminal1.domain.home.plans.PlansViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel;
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel;
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel;
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel;
import mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel;
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel;
import mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.login.LoginViewModel;
import mx.telsalix.terminal1.domain.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel;
import mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.login.SignupViewModel;
import mx.telsalix.terminal1.domain.login.SignupViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.CompanyViewModel;
import mx.telsalix.terminal1.domain.profile.CompanyViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel;
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel;
import mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.ProfileViewModel;
import mx.telsalix.terminal1.domain.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel;
import mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel;
import mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel;
import mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel;
import mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.help.HelpViewModel;
import mx.telsalix.terminal1.domain.profile.help.HelpViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel;
import mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel;
import mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel;
import mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel;
import mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel;
import mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel;
import mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.EditReservationViewModel;
import mx.telsalix.terminal1.domain.reservations.EditReservationViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel;
import mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel;
import mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel;
import mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel;
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.ReservationsViewModel;
import mx.telsalix.terminal1.domain.reservations.ReservationsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel;
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel;
import mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.util.AlertsData;
import mx.telsalix.terminal1.util.CollaboratorManager;
import mx.telsalix.terminal1.util.GoogleCalendarManager;
import mx.telsalix.terminal1.util.GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory;
import mx.telsalix.terminal1.util.StripeManager;

/**
 * Hosts the static entry points and all nested component classes; the private constructor below
 * means the outer class itself is never instantiated, only its nested types are.
 */
public final class DaggerTerminal1Application_HiltComponents_SingletonC {
  private DaggerTerminal1Application_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call; the builder holds no state, so builder().build() and
   * create() yield equivalent but separate roots.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new, independent SingletonCImpl with its own caches, so two calls give two
   * separate AnalyticsManager, Repository and other shared objects. For those objects to be shared
   * across the app, one root has to be created once and reused.
   */
  public static Terminal1Application_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Entry-point builder for the root; it needs no inputs, so build() has nothing to check.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * Only null-checks the module: the argument is not stored and build() never reads it, so
     * passing a module has no effect beyond the NullPointerException thrown for null.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same as the setter above: the argument is null-checked and then dropped, and build() is
     * unaffected by whether this was called.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Creates the root with nothing passed in; all of its state is set up inside the
     * SingletonCImpl constructor.
     */
    public Terminal1Application_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Collects the Activity for an activity-level component. Its parent references are fixed when
   * ActivityRetainedCImpl.activityComponentBuilder creates it, so the caller has only to supply
   * the Activity before build().
   */
  private static final class ActivityCBuilder implements Terminal1Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Starts as null and stays so until activity() is called; build() depends on that to detect a
     * missing call.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at the setter, so a null Activity fails here with NullPointerException rather
      // than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was never called, since the field would still
      // be null; the setter's own check cannot catch a call that never happened.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component: it supplies the ViewModel factory and its key set, performs field
   * injection for MainActivity, and passes itself along with its two parents to every fragment and
   * view builder it creates.
   */
  private static final class ActivityCImpl extends Terminal1Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference so that child builders can be handed this component through a field, as done
     * in fragmentComponentBuilder and viewComponentBuilder below.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Stores the two parent references that every child builder and every ViewModel builder made
     * from this component are later created from.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Creates a new factory on every call, combining the full key set with a fresh
     * ViewModelCBuilder bound to this activity's retained component. ViewModels built through it
     * therefore share that retained parent and the root's cached services; nothing is cached
     * between calls here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Builds the key set from one provide() call per key factory, presized for 56 entries. The 56
     * classes added here are the same 56, in the same order, that
     * ViewModelCImpl.getHiltViewModelMap registers, so a class found in this set also has a
     * provider in that map; adding a ViewModel means adding it in both places.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(56).add(AddBeneficiaryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AddCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AlertsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AllianceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AssignPassesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanyCollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CompanyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ContactScheduleViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CustomViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DayPassCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DirectoryAnalytics_HiltModules_KeyModule_ProvideFactory.provide()).add(DirectoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditCollaboratorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditReservationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FastReservationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GoogleCalendarManager_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InquiryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InvitationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ManualContactsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyContractsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyDayPassDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyMembershipDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyMembershipsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NewInvitationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PastReservationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PaymentsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PendingPaymentsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PhoneContactsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PlanCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PlansViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecoverPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RefundsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReservationCheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReservationSetupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReservationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectGuestsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SendInvoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SignupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpaceDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpaceFilterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpacesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SpeiStatusViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StripePaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpcomingReservationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Each call returns a new builder; every ViewModelCImpl built from one gets its own set of 56
     * providers.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes all three levels to the fragment builder so the fragment component can reach this
     * activity's factory and the root's services.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A view built here is tied to the activity, with no fragment in its chain; views inside a
     * fragment come from FragmentCImpl.viewWithFragmentComponentBuilder instead.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Public entry for MainActivity field injection; the private helper does the writes.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    /**
     * Each get() returns the root's cached instance, so MainActivity receives the very
     * AnalyticsManager and StripeManager objects that ViewModels built later receive; if a
     * ViewModel has not asked for one yet, this call creates it.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // The injector method named injectFirebaseAnalytics receives the AnalyticsManager singleton
      // from the root, not a separately created analytics object.
      MainActivity_MembersInjector.injectFirebaseAnalytics(instance, singletonCImpl.analyticsManagerProvider.get());
      MainActivity_MembersInjector.injectStripeManager(instance, singletonCImpl.stripeManagerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Fragment for a fragment-level component; the three parent references are fixed by
   * ActivityCImpl.fragmentComponentBuilder.
   */
  private static final class FragmentCBuilder implements Terminal1Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected here with NullPointerException, before build() runs.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called, because the field would still
      // be null.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-level component; it holds its three ancestors and adds only the ViewModel factory
   * lookup and the builder for views inside the fragment.
   */
  private static final class FragmentCImpl extends Terminal1Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference used to pass this fragment component into the view-with-fragment builder
     * below.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Keeps the ancestor references; the nested views and the factory lookup below depend on them.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Reuses the activity's method rather than holding its own factory, so a fragment sees the
     * same key set and gets ViewModels bound to the same retained component as its activity.
     * Because the activity method builds a new factory on each call, so does this one.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder that carries this fragment component, so views built from it
     * sit under both the fragment and its activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Collects the View for a view-level component whose parents are the activity, the retained
   * component and the root.
   */
  private static final class ViewCBuilder implements Terminal1Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null View immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called, since the field would still be
      // null.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Holds only its parent references and exposes no injection methods of its own, so building one
   * simply fixes the view's place in the tree.
   */
  private static final class ViewCImpl extends Terminal1Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Collects the View for a component that sits under a fragment; unlike ViewCBuilder it also
   * carries the FragmentCImpl.
   */
  private static final class ViewWithFragmentCBuilder implements Terminal1Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null View immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewCImpl but with the fragment as an extra ancestor; it holds references and adds no
   * injection methods.
   */
  private static final class ViewWithFragmentCImpl extends Terminal1Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Requires a SavedStateHandle before build(); each build() creates a separate ViewModelCImpl
   * with its own providers.
   */
  private static final class ViewModelCBuilder implements Terminal1Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle with NullPointerException at the setter.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException when savedStateHandle() was never called, since the field
      // would still be null.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Component behind ViewModel creation: it owns 56 providers, each of which constructs a new
   * object on every get(), while every constructor argument is taken from the root's cached
   * services.
   */
  private static final class ViewModelCImpl extends Terminal1Application_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to every SwitchingProvider so the providers have a reference to this component.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These 56 fields are filled in initialize with providers numbered 0 to 55 in field order.
     * Each field's number has to match the case in SwitchingProvider.get that constructs its type,
     * or the map would hand out the wrong class.
     */
    private Provider<AddBeneficiaryViewModel> addBeneficiaryViewModelProvider;

    private Provider<AddCollaboratorViewModel> addCollaboratorViewModelProvider;

    private Provider<AlertsViewModel> alertsViewModelProvider;

    private Provider<AllianceViewModel> allianceViewModelProvider;

    private Provider<AssignPassesViewModel> assignPassesViewModelProvider;

    private Provider<CollaboratorsViewModel> collaboratorsViewModelProvider;

    private Provider<CompanyCollaboratorsViewModel> companyCollaboratorsViewModelProvider;

    private Provider<CompanyViewModel> companyViewModelProvider;

    private Provider<ContactScheduleViewModel> contactScheduleViewModelProvider;

    private Provider<CustomViewModel> customViewModelProvider;

    private Provider<DayPassCheckoutViewModel> dayPassCheckoutViewModelProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<DirectoryAnalytics> directoryAnalyticsProvider;

    private Provider<DirectoryViewModel> directoryViewModelProvider;

    private Provider<EditCollaboratorViewModel> editCollaboratorViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EditReservationViewModel> editReservationViewModelProvider;

    private Provider<FastReservationViewModel> fastReservationViewModelProvider;

    private Provider<GoogleCalendarManager> googleCalendarManagerProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InquiryViewModel> inquiryViewModelProvider;

    private Provider<InvitationsViewModel> invitationsViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ManualContactsViewModel> manualContactsViewModelProvider;

    private Provider<MyContractsViewModel> myContractsViewModelProvider;

    private Provider<MyDayPassDetailViewModel> myDayPassDetailViewModelProvider;

    private Provider<MyMembershipDetailViewModel> myMembershipDetailViewModelProvider;

    private Provider<MyMembershipsViewModel> myMembershipsViewModelProvider;

    private Provider<NewInvitationViewModel> newInvitationViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<PastReservationsViewModel> pastReservationsViewModelProvider;

    private Provider<PaymentDetailViewModel> paymentDetailViewModelProvider;

    private Provider<PaymentMethodsViewModel> paymentMethodsViewModelProvider;

    private Provider<PaymentsViewModel> paymentsViewModelProvider;

    private Provider<PendingPaymentsViewModel> pendingPaymentsViewModelProvider;

    private Provider<PhoneContactsViewModel> phoneContactsViewModelProvider;

    private Provider<PlanCheckoutViewModel> planCheckoutViewModelProvider;

    private Provider<PlansViewModel> plansViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RecoverPasswordViewModel> recoverPasswordViewModelProvider;

    private Provider<RefundsViewModel> refundsViewModelProvider;

    private Provider<ReservationCheckoutViewModel> reservationCheckoutViewModelProvider;

    private Provider<ReservationDetailViewModel> reservationDetailViewModelProvider;

    private Provider<ReservationSetupViewModel> reservationSetupViewModelProvider;

    private Provider<ReservationsViewModel> reservationsViewModelProvider;

    private Provider<SelectGuestsViewModel> selectGuestsViewModelProvider;

    private Provider<SelectPaymentViewModel> selectPaymentViewModelProvider;

    private Provider<SendInvoiceViewModel> sendInvoiceViewModelProvider;

    private Provider<SignupViewModel> signupViewModelProvider;

    private Provider<SpaceDetailViewModel> spaceDetailViewModelProvider;

    private Provider<SpaceFilterViewModel> spaceFilterViewModelProvider;

    private Provider<SpacesViewModel> spacesViewModelProvider;

    private Provider<SpeiStatusViewModel> speiStatusViewModelProvider;

    private Provider<StripePaymentViewModel> stripePaymentViewModelProvider;

    private Provider<UpcomingReservationsViewModel> upcomingReservationsViewModelProvider;

    /**
     * The parent references are stored before initialize runs because each SwitchingProvider
     * captures the field values when it is constructed; calling initialize first would capture
     * nulls and fail on the first get(). The self-reference is a field initializer and is already
     * set by then.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * No provider here is wrapped in DoubleCheck, unlike the root's, so repeated get() on, for
     * example, loginViewModelProvider builds a new LoginViewModel every time; keeping one instance
     * alive is left to the caller.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Worked example: id 0 selects case 0 in SwitchingProvider.get, which builds
      // AddBeneficiaryViewModel from the root's alerts and repository services.
      this.addBeneficiaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addCollaboratorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.alertsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.allianceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.assignPassesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.collaboratorsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.companyCollaboratorsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.companyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.contactScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.customViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.dayPassCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.deleteAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      // DirectoryAnalytics takes id 12 in the same numbering as the ViewModels; case 12 builds it
      // from the analytics and collaborator services.
      this.directoryAnalyticsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.directoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.editCollaboratorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.editReservationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.fastReservationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      // GoogleCalendarManager is registered alongside the ViewModels at id 18, and case 18 builds
      // it from the alerts service alone.
      this.googleCalendarManagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.helpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.inquiryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.invitationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.manualContactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.myContractsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.myDayPassDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.myMembershipDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.myMembershipsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.newInvitationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.pastReservationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.paymentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.paymentMethodsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.paymentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.pendingPaymentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.phoneContactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.planCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.plansViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.recoverPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.refundsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      // Id 42 maps to the case with the most arguments: ReservationCheckoutViewModel receives five
      // root services.
      this.reservationCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.reservationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.reservationSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.reservationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.selectGuestsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.selectPaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.sendInvoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.signupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.spaceDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.spaceFilterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.spacesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.speiStatusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.stripePaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      // The last id is 55, so 56 providers exist in total, matching the presized set and map sizes
      // of 56.
      this.upcomingReservationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
    }

    /**
     * Builds a new map on each call with 56 entries keyed by fully qualified class name. Each
     * value is cast through the raw Provider type because Provider<LoginViewModel> is not a
     * subtype of Provider<ViewModel> in Java generics; the cast is unchecked, hence the suppressed
     * warning elsewhere.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(56).put("mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel", ((Provider) addBeneficiaryViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel", ((Provider) addCollaboratorViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel", ((Provider) alertsViewModelProvider)).put("mx.telsalix.terminal1.domain.directory.AllianceViewModel", ((Provider) allianceViewModelProvider)).put("mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel", ((Provider) assignPassesViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel", ((Provider) collaboratorsViewModelProvider)).put("mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel", ((Provider) companyCollaboratorsViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.CompanyViewModel", ((Provider) companyViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel", ((Provider) contactScheduleViewModelProvider)).put("mx.telsalix.terminal1.domain.home.custom.CustomViewModel", ((Provider) customViewModelProvider)).put("mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel", ((Provider) dayPassCheckoutViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel", ((Provider) deleteAccountViewModelProvider)).put("mx.telsalix.terminal1.domain.directory.DirectoryAnalytics", ((Provider) directoryAnalyticsProvider)).put("mx.telsalix.terminal1.domain.directory.DirectoryViewModel", ((Provider) directoryViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel", ((Provider) editCollaboratorViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.EditReservationViewModel", ((Provider) editReservationViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel", ((Provider) fastReservationViewModelProvider)).put("mx.telsalix.terminal1.util.GoogleCalendarManager", ((Provider) googleCalendarManagerProvider)).put("mx.telsalix.terminal1.domain.profile.help.HelpViewModel", ((Provider) helpViewModelProvider)).put("mx.telsalix.terminal1.domain.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel", ((Provider) inquiryViewModelProvider)).put("mx.telsalix.terminal1.domain.invitations.InvitationsViewModel", ((Provider) invitationsViewModelProvider)).put("mx.telsalix.terminal1.domain.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel", ((Provider) manualContactsViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel", ((Provider) myContractsViewModelProvider)).put("mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel", ((Provider) myDayPassDetailViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel", ((Provider) myMembershipDetailViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel", ((Provider) myMembershipsViewModelProvider)).put("mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel", ((Provider) newInvitationViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel", ((Provider) pastReservationsViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel", ((Provider) paymentDetailViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel", ((Provider) paymentMethodsViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel", ((Provider) paymentsViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel", ((Provider) pendingPaymentsViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel", ((Provider) phoneContactsViewModelProvider)).put("mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel", ((Provider) planCheckoutViewModelProvider)).put("mx.telsalix.terminal1.domain.home.plans.PlansViewModel", ((Provider) plansViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel", ((Provider) recoverPasswordViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel", ((Provider) refundsViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel", ((Provider) reservationCheckoutViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel", ((Provider) reservationDetailViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel", ((Provider) reservationSetupViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.ReservationsViewModel", ((Provider) reservationsViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel", ((Provider) selectGuestsViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel", ((Provider) selectPaymentViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel", ((Provider) sendInvoiceViewModelProvider)).put("mx.telsalix.terminal1.domain.login.SignupViewModel", ((Provider) signupViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel", ((Provider) spaceDetailViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel", ((Provider) spaceFilterViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel", ((Provider) spacesViewModelProvider)).put("mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel", ((Provider) speiStatusViewModelProvider)).put("mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel", ((Provider) stripePaymentViewModelProvider)).put("mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel", ((Provider) upcomingReservationsViewModelProvider)).build();
    }

    /**
     * A single class that replaces 56 separate provider classes: get() switches on the id fixed at
     * construction. It stores all three components, and every case below reads its arguments from
     * the root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chooses the case in get(); initialize assigns ids 0 to 55 and nothing changes them
       * afterward.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Every case constructs with new, so each call returns a fresh object. Arguments are
       * evaluated left to right, so in case 0 the alerts service is fetched before the repository;
       * if the repository has never been requested, that call also creates the
       * AuthenticationInterceptor and CollaboratorManager through the root's chain.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel 
          // Two dependencies: the shared alerts service and the shared repository.
          return (T) new AddBeneficiaryViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 1: // mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel 
          return (T) new AddCollaboratorViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 2: // mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel 
          return (T) new AlertsViewModel(singletonCImpl.alertsDataProvider.get());

          case 3: // mx.telsalix.terminal1.domain.directory.AllianceViewModel 
          // Three dependencies; the collaborator service here is the same object held inside the
          // repository's AuthenticationInterceptor, because both come from the root's single
          // cached provider.
          return (T) new AllianceViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 4: // mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel 
          return (T) new AssignPassesViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 5: // mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel 
          return (T) new CollaboratorsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 6: // mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel 
          return (T) new CompanyCollaboratorsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 7: // mx.telsalix.terminal1.domain.profile.CompanyViewModel 
          return (T) new CompanyViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 8: // mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel 
          return (T) new ContactScheduleViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 9: // mx.telsalix.terminal1.domain.home.custom.CustomViewModel 
          return (T) new CustomViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 10: // mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel 
          // Four dependencies, including the shared StripeManager, which is the same instance
          // MainActivity receives.
          return (T) new DayPassCheckoutViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 11: // mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel 
          return (T) new DeleteAccountViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 12: // mx.telsalix.terminal1.domain.directory.DirectoryAnalytics 
          // Built without the alerts service or repository; only the analytics and collaborator
          // services are passed.
          return (T) new DirectoryAnalytics(singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get());

          case 13: // mx.telsalix.terminal1.domain.directory.DirectoryViewModel 
          return (T) new DirectoryViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 14: // mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel 
          return (T) new EditCollaboratorViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 15: // mx.telsalix.terminal1.domain.profile.EditProfileViewModel 
          return (T) new EditProfileViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 16: // mx.telsalix.terminal1.domain.reservations.EditReservationViewModel 
          return (T) new EditReservationViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 17: // mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel 
          // Takes only the alerts service, so creating it never triggers the repository chain.
          return (T) new FastReservationViewModel(singletonCImpl.alertsDataProvider.get());

          case 18: // mx.telsalix.terminal1.util.GoogleCalendarManager 
          // Like case 17, only the alerts service is required.
          return (T) new GoogleCalendarManager(singletonCImpl.alertsDataProvider.get());

          case 19: // mx.telsalix.terminal1.domain.profile.help.HelpViewModel 
          return (T) new HelpViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 20: // mx.telsalix.terminal1.domain.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 21: // mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel 
          return (T) new InquiryViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 22: // mx.telsalix.terminal1.domain.invitations.InvitationsViewModel 
          return (T) new InvitationsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 23: // mx.telsalix.terminal1.domain.login.LoginViewModel 
          // Four root services in order alerts, analytics, collaborator, repository; the first
          // repository request anywhere also builds the interceptor and collaborator chain.
          return (T) new LoginViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 24: // mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel 
          return (T) new ManualContactsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 25: // mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel 
          return (T) new MyContractsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 26: // mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel 
          return (T) new MyDayPassDetailViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 27: // mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel 
          return (T) new MyMembershipDetailViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 28: // mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel 
          return (T) new MyMembershipsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 29: // mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel 
          return (T) new NewInvitationViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 30: // mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel 
          return (T) new NotificationsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 31: // mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel 
          return (T) new PastReservationsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 32: // mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel 
          return (T) new PaymentDetailViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 33: // mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel 
          // Argument order differs from the checkout cases: alerts, Stripe, analytics, then
          // repository, with no collaborator service.
          return (T) new PaymentMethodsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 34: // mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel 
          return (T) new PaymentsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 35: // mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel 
          return (T) new PendingPaymentsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 36: // mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel 
          return (T) new PhoneContactsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 37: // mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel 
          return (T) new PlanCheckoutViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 38: // mx.telsalix.terminal1.domain.home.plans.PlansViewModel 
          return (T) new PlansViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 39: // mx.telsalix.terminal1.domain.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 40: // mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel 
          return (T) new RecoverPasswordViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 41: // mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel 
          return (T) new RefundsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 42: // mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel 
          // Five arguments, the most of any case: alerts, Stripe, analytics, collaborator and
          // repository, each fetched from the root in that order.
          return (T) new ReservationCheckoutViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 43: // mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel 
          return (T) new ReservationDetailViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 44: // mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel 
          return (T) new ReservationSetupViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 45: // mx.telsalix.terminal1.domain.reservations.ReservationsViewModel 
          // One of two cases without the alerts service; it takes only analytics and the
          // collaborator service, so it never touches the repository.
          return (T) new ReservationsViewModel(singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get());

          case 46: // mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel 
          return (T) new SelectGuestsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 47: // mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel 
          return (T) new SelectPaymentViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 48: // mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel 
          return (T) new SendInvoiceViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 49: // mx.telsalix.terminal1.domain.login.SignupViewModel 
          return (T) new SignupViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 50: // mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel 
          return (T) new SpaceDetailViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 51: // mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel 
          return (T) new SpaceFilterViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.repositoryProvider.get());

          case 52: // mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel 
          return (T) new SpacesViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 53: // mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel 
          // Only the collaborator service is passed, so building it creates at most the
          // CollaboratorManager and none of the other root services.
          return (T) new SpeiStatusViewModel(singletonCImpl.collaboratorManagerProvider.get());

          case 54: // mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel 
          // Four dependencies: alerts, Stripe, collaborator and repository.
          return (T) new StripePaymentViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.stripeManagerProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          case 55: // mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel 
          return (T) new UpcomingReservationsViewModel(singletonCImpl.alertsDataProvider.get(), singletonCImpl.collaboratorManagerProvider.get(), singletonCImpl.repositoryProvider.get());

          // Reached only for an id outside 0 to 55, which initialize never assigns; the
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no input, so build() cannot fail; each build() makes a new retained component with its
   * own lifecycle object.
   */
  private static final class ActivityRetainedCBuilder implements Terminal1Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Terminal1Application_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Activity-retained level: it owns one lifecycle object and is the parent passed to every
   * activity component and ViewModel builder beneath it.
   */
  private static final class ActivityRetainedCImpl extends Terminal1Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to the lifecycle provider and to each ActivityCBuilder.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * The root reference is stored before initialize runs, since the SwitchingProvider captures it
     * at construction.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the first ActivityRetainedLifecycle, so getActivityRetainedLifecycle
      // returns the same object for the life of this component, while another
      // ActivityRetainedCImpl gets its own.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component; activity components
      // built from it pass this same retained component on to their ViewModel builders.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle object; later calls return the cached one.
      return lifecycleProvider.get();
    }

    /**
     * Switching provider for the retained level; it has a single case, for the lifecycle object.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is assigned, in initialize above.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Instance comes from the library factory rather than a constructor call; the
          // DoubleCheck wrapper is what keeps it to one per retained component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Any id other than 0 ends here with AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Service for a service-level component whose only parent is the root.
   */
  private static final class ServiceCBuilder implements Terminal1Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null Service immediately with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public Terminal1Application_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called, since the field would still
      // be null.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only the root reference and exposes no injection methods.
   */
  private static final class ServiceCImpl extends Terminal1Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root component: owns the six shared services and starts the retained and service subtrees;
   * every other component reaches the services through its singletonCImpl field.
   */
  private static final class SingletonCImpl extends Terminal1Application_HiltComponents.SingletonC {
    /**
     * Self-reference, set by field initializer before the constructor body, so initialize can pass
     * it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each of these six providers is wrapped in DoubleCheck in initialize, so each yields one
     * instance per root, created on the first get() and returned from cache afterward.
     */
    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<StripeManager> stripeManagerProvider;

    private Provider<AlertsData> alertsDataProvider;

    private Provider<CollaboratorManager> collaboratorManagerProvider;

    /**
     * Read only by case 3 when building Repository; no ViewModel case asks for it.
     */
    private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private Provider<Repository> repositoryProvider;

    /**
     * All providers are assigned here and none is called yet, so creating the root creates none of
     * the six services.
     */
    private SingletonCImpl() {

      initialize();

    }

    /**
     * Ids do not follow field order: collaborator manager is 5, interceptor 4 and repository 3,
     * matching the cases in SwitchingProvider.get. Assignment order here does not affect results
     * because no get() runs until initialize returns, but every field has to be set before the
     * first get(), since cases 3 and 4 read other fields. DoubleCheck also makes the first
     * creation of each service thread-safe.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 0));
      this.stripeManagerProvider = DoubleCheck.provider(new SwitchingProvider<StripeManager>(singletonCImpl, 1));
      this.alertsDataProvider = DoubleCheck.provider(new SwitchingProvider<AlertsData>(singletonCImpl, 2));
      this.collaboratorManagerProvider = DoubleCheck.provider(new SwitchingProvider<CollaboratorManager>(singletonCImpl, 5));
      this.authenticationInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationInterceptor>(singletonCImpl, 4));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<Repository>(singletonCImpl, 3));
    }

    /**
     * The body is empty, so the application object receives no members from this component.
     */
    @Override
    public void injectTerminal1Application(Terminal1Application terminal1Application) {
    }

    /**
     * Returns an immutable empty set, so no Boolean value is contributed for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder, and each resulting retained component has its own lifecycle
     * but shares this root's services.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new builder whose services all hang from this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Root switching provider; each id maps to one shared service, and the DoubleCheck wrappers in
     * initialize, not this class, provide the caching.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Worked chain: the first repositoryProvider.get() runs case 3, which asks for the
       * interceptor (case 4), which asks for the collaborator manager (case 5). All three results
       * are then cached by their DoubleCheck wrappers, so the CollaboratorManager inside the
       * interceptor is the same object that ViewModels receive directly.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Cases 0, 1, 2 and 5 take no dependencies, so they can be created in any order and
          // never trigger other providers.
          case 0: // mx.telsalix.terminal1.AnalyticsManager 
          return (T) new AnalyticsManager();

          case 1: // mx.telsalix.terminal1.util.StripeManager 
          return (T) new StripeManager();

          case 2: // mx.telsalix.terminal1.util.AlertsData 
          return (T) new AlertsData();

          case 3: // mx.telsalix.terminal1.data.Repository 
          // Goes through the cached interceptor provider, so a second Repository request would not
          // be built here at all; DoubleCheck returns the first one.
          return (T) new Repository(singletonCImpl.authenticationInterceptorProvider.get());

          case 4: // mx.telsalix.terminal1.data.AuthenticationInterceptor 
          // Reads the cached collaborator provider, so the interceptor and every ViewModel share
          // one CollaboratorManager.
          return (T) new AuthenticationInterceptor(singletonCImpl.collaboratorManagerProvider.get());

          case 5: // mx.telsalix.terminal1.util.CollaboratorManager 
          return (T) new CollaboratorManager();

          // Only ids 0 to 5 are assigned in initialize; anything else ends here with
          // AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
