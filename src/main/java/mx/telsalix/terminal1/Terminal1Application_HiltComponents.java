/*
 * Declares the app's whole dependency-injection graph as Dagger components: SingletonC is the
 * root, and every other class is a subcomponent that a parent can create only through a builder
 * module it installs. Reading those installs gives the tree: SingletonC creates ActivityRetainedC
 * and ServiceC, ActivityRetainedC creates ActivityC and ViewModelC, ActivityC creates FragmentC
 * and ViewC, and FragmentC creates ViewWithFragmentC. A child sees every binding of its ancestors
 * but none of its siblings or descendants. The entry-point interfaces each component implements
 * are how code outside Dagger pulls builders, factories and injectors out of a live component.
 */
package mx.telsalix.terminal1;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import mx.telsalix.terminal1.domain.directory.AllianceViewModel_HiltModules;
import mx.telsalix.terminal1.domain.directory.CompanyCollaboratorsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.directory.DirectoryAnalytics_HiltModules;
import mx.telsalix.terminal1.domain.directory.DirectoryViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.HomeViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.custom.CustomViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.plans.AssignPassesViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.plans.DayPassCheckoutViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.plans.MyDayPassDetailViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.plans.PlanCheckoutViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.plans.PlansViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.FastReservationViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.ReservationCheckoutViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.ReservationSetupViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SelectPaymentViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SendInvoiceViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SpaceDetailViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SpaceFilterViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SpacesViewModel_HiltModules;
import mx.telsalix.terminal1.domain.home.spaces.SpeiStatusViewModel_HiltModules;
import mx.telsalix.terminal1.domain.invitations.InvitationsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.invitations.NewInvitationViewModel_HiltModules;
import mx.telsalix.terminal1.domain.login.LoginViewModel_HiltModules;
import mx.telsalix.terminal1.domain.login.RecoverPasswordViewModel_HiltModules;
import mx.telsalix.terminal1.domain.login.SignupViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.CompanyViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.EditProfileViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.PaymentMethodsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.ProfileViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.collaborators.AddCollaboratorViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.collaborators.CollaboratorsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.collaborators.EditCollaboratorViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.deleteAccount.DeleteAccountViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.help.HelpViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myContracts.MyContractsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myMemberships.AddBeneficiaryViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipDetailViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myMemberships.MyMembershipsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.AlertsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.InquiryViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentDetailViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.PaymentsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.PendingPaymentsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.myPayments.StripePaymentViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.notifications.NotificationsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.profile.refunds.RefundsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.ContactScheduleViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.EditReservationViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.ManualContactsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.PastReservationsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.PhoneContactsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.ReservationDetailViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.ReservationsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.SelectGuestsViewModel_HiltModules;
import mx.telsalix.terminal1.domain.reservations.UpcomingReservationsViewModel_HiltModules;
import mx.telsalix.terminal1.util.GoogleCalendarManager_HiltModules;

/**
 * Serves only as a namespace for the nested modules and components; every member is a static
 * nested type, so nothing here reads instance state.
 */
public final class Terminal1Application_HiltComponents {
  /**
   * Private so the holder itself is never instantiated; the nested types are reached by qualified
   * name, as the module lists further down do.
   */
  private Terminal1Application_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC in subcomponents makes its Builder injectable in any component that
   * installs this module, and SingletonC is the one that does; that install is what places
   * ActivityRetainedC directly under the root.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Ties ServiceC under SingletonC, the only component that installs this module, so services are
   * injected from application-level bindings and never from any activity's graph.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes the ServiceC builder as the library's ServiceComponentBuilder type, which is what
     * SingletonC's ServiceComponentBuilderEntryPoint is satisfied with.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from an activity-retained
   * component and can see its bindings, including those the KeyModule list contributes there.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * This binding is what lets ActivityRetainedC fulfil
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, the route by which an
     * activity's component is built.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child; a view model's graph therefore cannot depend on anything bound only at activity
   * level.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Callers ask for the generic ViewModelComponentBuilder, and this binding answers with
     * ViewModelC's builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC hangs directly off an activity: it sees activity bindings
   * but nothing from FragmentC.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC's ViewComponentBuilderEntryPoint is fulfilled through this binding.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC is a child of the activity component it is built
   * from and sees that activity's bindings.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC's FragmentComponentBuilderEntryPoint is fulfilled through this binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so a ViewWithFragmentC sits two levels below ActivityC and,
   * unlike ViewC, can also see fragment bindings.
   */
  @dagger.Module(
      subcomponents = Terminal1Application_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC's ViewWithFragmentComponentBuilderEntryPoint is fulfilled through this binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Lists no modules, so a ServiceC offers nothing beyond what SingletonC already provides; a
   * service-level binding needs a module listed here.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * ActivityC is the graph MainActivity is injected from, through the injectMainActivity method it
   * inherits from MainActivity_GeneratedInjector. Its modules add the builders for its two child
   * levels, FragmentC and ViewC, plus activity-level wiring, and its entry-point interfaces let
   * library code fetch the default ViewModel factories, the activity-side view-model creator, and
   * the fragment and view builders from a live activity component.
   */
  @Subcomponent(
      modules = {
          Terminal1Application_HiltComponents.ViewCBuilderModule.class,
          Terminal1Application_HiltComponents.FragmentCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent, MainActivity_GeneratedInjector {
    // Created through ActivityCBuilderModule in ActivityRetainedC, so each ActivityC needs an
    // existing retained component to come from.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * No modules and no children: views attached to a fragment get only what FragmentC and its
   * ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Created in FragmentC through ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * FragmentEntryPoint lets a fragment obtain the default ViewModel factories from its own
   * component, the fragment counterpart of ActivityC's ActivityEntryPoint, and the second entry
   * point hands out the ViewWithFragmentC builder this class's module installs.
   */
  @Subcomponent(
      modules = Terminal1Application_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Created in ActivityC through FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules of its own, so a view sees only activity-level and higher
   * bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Created in ActivityC through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModelC installs the BindsModule half of each _HiltModules holder, plus
   * HiltWrapper_HiltViewModelFactory_ViewModelModule; each BindsModule supplies its holder class's
   * bindings to the view models built in this component. The KeyModule half of the same holders is
   * installed in ActivityRetainedC, and the two lists name the same holders in the same order, so
   * a holder added to or dropped from one list has to be matched in the other.
   */
  @Subcomponent(
      modules = {
          AddBeneficiaryViewModel_HiltModules.BindsModule.class,
          AddCollaboratorViewModel_HiltModules.BindsModule.class,
          AlertsViewModel_HiltModules.BindsModule.class,
          AllianceViewModel_HiltModules.BindsModule.class,
          AssignPassesViewModel_HiltModules.BindsModule.class,
          CollaboratorsViewModel_HiltModules.BindsModule.class,
          CompanyCollaboratorsViewModel_HiltModules.BindsModule.class,
          CompanyViewModel_HiltModules.BindsModule.class,
          ContactScheduleViewModel_HiltModules.BindsModule.class,
          CustomViewModel_HiltModules.BindsModule.class,
          DayPassCheckoutViewModel_HiltModules.BindsModule.class,
          DeleteAccountViewModel_HiltModules.BindsModule.class,
          DirectoryAnalytics_HiltModules.BindsModule.class,
          DirectoryViewModel_HiltModules.BindsModule.class,
          EditCollaboratorViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EditReservationViewModel_HiltModules.BindsModule.class,
          FastReservationViewModel_HiltModules.BindsModule.class,
          GoogleCalendarManager_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InquiryViewModel_HiltModules.BindsModule.class,
          InvitationsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ManualContactsViewModel_HiltModules.BindsModule.class,
          MyContractsViewModel_HiltModules.BindsModule.class,
          MyDayPassDetailViewModel_HiltModules.BindsModule.class,
          MyMembershipDetailViewModel_HiltModules.BindsModule.class,
          MyMembershipsViewModel_HiltModules.BindsModule.class,
          NewInvitationViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          PastReservationsViewModel_HiltModules.BindsModule.class,
          PaymentDetailViewModel_HiltModules.BindsModule.class,
          PaymentMethodsViewModel_HiltModules.BindsModule.class,
          PaymentsViewModel_HiltModules.BindsModule.class,
          PendingPaymentsViewModel_HiltModules.BindsModule.class,
          PhoneContactsViewModel_HiltModules.BindsModule.class,
          PlanCheckoutViewModel_HiltModules.BindsModule.class,
          PlansViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RecoverPasswordViewModel_HiltModules.BindsModule.class,
          RefundsViewModel_HiltModules.BindsModule.class,
          ReservationCheckoutViewModel_HiltModules.BindsModule.class,
          ReservationDetailViewModel_HiltModules.BindsModule.class,
          ReservationSetupViewModel_HiltModules.BindsModule.class,
          ReservationsViewModel_HiltModules.BindsModule.class,
          SelectGuestsViewModel_HiltModules.BindsModule.class,
          SelectPaymentViewModel_HiltModules.BindsModule.class,
          SendInvoiceViewModel_HiltModules.BindsModule.class,
          SignupViewModel_HiltModules.BindsModule.class,
          SpaceDetailViewModel_HiltModules.BindsModule.class,
          SpaceFilterViewModel_HiltModules.BindsModule.class,
          SpacesViewModel_HiltModules.BindsModule.class,
          SpeiStatusViewModel_HiltModules.BindsModule.class,
          StripePaymentViewModel_HiltModules.BindsModule.class,
          UpcomingReservationsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Created in ActivityRetainedC through ViewModelCBuilderModule, so every ViewModelC is a child
    // of a retained component and never of an activity.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * ActivityRetainedC installs the KeyModule half of every holder, matching ViewModelC's
   * BindsModule list one for one, together with the retained-lifecycle module and the builder
   * modules for ActivityC and ViewModelC. Because both of those children are created from it, any
   * binding placed here is visible to an activity's graph and to each view model's graph alike.
   * Its two entry points let library code build an ActivityC and reach the retained lifecycle from
   * a live retained component.
   */
  @Subcomponent(
      modules = {
          AddBeneficiaryViewModel_HiltModules.KeyModule.class,
          AddCollaboratorViewModel_HiltModules.KeyModule.class,
          AlertsViewModel_HiltModules.KeyModule.class,
          AllianceViewModel_HiltModules.KeyModule.class,
          AssignPassesViewModel_HiltModules.KeyModule.class,
          CollaboratorsViewModel_HiltModules.KeyModule.class,
          CompanyCollaboratorsViewModel_HiltModules.KeyModule.class,
          CompanyViewModel_HiltModules.KeyModule.class,
          ContactScheduleViewModel_HiltModules.KeyModule.class,
          CustomViewModel_HiltModules.KeyModule.class,
          DayPassCheckoutViewModel_HiltModules.KeyModule.class,
          DeleteAccountViewModel_HiltModules.KeyModule.class,
          DirectoryAnalytics_HiltModules.KeyModule.class,
          DirectoryViewModel_HiltModules.KeyModule.class,
          EditCollaboratorViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EditReservationViewModel_HiltModules.KeyModule.class,
          FastReservationViewModel_HiltModules.KeyModule.class,
          GoogleCalendarManager_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InquiryViewModel_HiltModules.KeyModule.class,
          InvitationsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ManualContactsViewModel_HiltModules.KeyModule.class,
          MyContractsViewModel_HiltModules.KeyModule.class,
          MyDayPassDetailViewModel_HiltModules.KeyModule.class,
          MyMembershipDetailViewModel_HiltModules.KeyModule.class,
          MyMembershipsViewModel_HiltModules.KeyModule.class,
          NewInvitationViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          PastReservationsViewModel_HiltModules.KeyModule.class,
          PaymentDetailViewModel_HiltModules.KeyModule.class,
          PaymentMethodsViewModel_HiltModules.KeyModule.class,
          PaymentsViewModel_HiltModules.KeyModule.class,
          PendingPaymentsViewModel_HiltModules.KeyModule.class,
          PhoneContactsViewModel_HiltModules.KeyModule.class,
          PlanCheckoutViewModel_HiltModules.KeyModule.class,
          PlansViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RecoverPasswordViewModel_HiltModules.KeyModule.class,
          RefundsViewModel_HiltModules.KeyModule.class,
          ReservationCheckoutViewModel_HiltModules.KeyModule.class,
          ReservationDetailViewModel_HiltModules.KeyModule.class,
          ReservationSetupViewModel_HiltModules.KeyModule.class,
          ReservationsViewModel_HiltModules.KeyModule.class,
          SelectGuestsViewModel_HiltModules.KeyModule.class,
          SelectPaymentViewModel_HiltModules.KeyModule.class,
          SendInvoiceViewModel_HiltModules.KeyModule.class,
          SignupViewModel_HiltModules.KeyModule.class,
          SpaceDetailViewModel_HiltModules.KeyModule.class,
          SpaceFilterViewModel_HiltModules.KeyModule.class,
          SpacesViewModel_HiltModules.KeyModule.class,
          SpeiStatusViewModel_HiltModules.KeyModule.class,
          StripePaymentViewModel_HiltModules.KeyModule.class,
          UpcomingReservationsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          Terminal1Application_HiltComponents.ActivityCBuilderModule.class,
          Terminal1Application_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained in SingletonC through ActivityRetainedCBuilderModule and handed out by the
    // ActivityRetainedComponentBuilderEntryPoint that SingletonC implements.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          Terminal1Application_HiltComponents.ActivityRetainedCBuilderModule.class,
          Terminal1Application_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Terminal1Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
