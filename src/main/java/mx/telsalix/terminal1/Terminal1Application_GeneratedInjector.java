/*
 * Contract SingletonC implements to fill the Terminal1Application's injected fields.
 */
package mx.telsalix.terminal1;

public interface Terminal1Application_GeneratedInjector {
  void injectTerminal1Application(Terminal1Application terminal1Application);
}
