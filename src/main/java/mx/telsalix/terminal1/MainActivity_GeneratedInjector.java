/*
 * Contract a component implements to fill a MainActivity's injected fields.
 */
package mx.telsalix.terminal1;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
