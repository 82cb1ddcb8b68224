/*
 * Exposes KeyModule's key string as a Factory, where get and the static provide return the same
 * value and create hands back one shared instance.
 */
package mx.telsalix.terminal1.domain.invitations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvitationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InvitationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module ever returned null.
    return Preconditions.checkNotNullFromProvides(InvitationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create first reads it, relying on
   * lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final InvitationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvitationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
