/*
 * Builds EditCollaboratorViewModel instances for Dagger. The factory keeps providers for the
 * alerts data and the repository, and each get() resolves both and passes them to the view model
 * constructor by way of newInstance.
 */
package mx.telsalix.terminal1.domain.profile.collaborators;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.telsalix.terminal1.data.Repository;
import mx.telsalix.terminal1.util.AlertsData;

public final class EditCollaboratorViewModel_Factory implements Factory<EditCollaboratorViewModel> {
  private final Provider<AlertsData> alertsProvider;

  private final Provider<Repository> repositoryProvider;

  public EditCollaboratorViewModel_Factory(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    this.alertsProvider = alertsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditCollaboratorViewModel get() {
    // Each call reads both providers, alerts before repository, and constructs a fresh view model.
    return newInstance(alertsProvider.get(), repositoryProvider.get());
  }

  public static EditCollaboratorViewModel_Factory create(Provider<AlertsData> alertsProvider,
      Provider<Repository> repositoryProvider) {
    return new EditCollaboratorViewModel_Factory(alertsProvider, repositoryProvider);
  }

  /**
   * The argument order follows the constructor, alerts then repository, so any change to that
   * signature must be matched here.
   */
  public static EditCollaboratorViewModel newInstance(AlertsData alerts, Repository repository) {
    return new EditCollaboratorViewModel(alerts, repository);
  }
}
