/*
 * Empty marker class with no members and no state.
 */
package mx.telsalix.terminal1;

public final class Terminal1Application_ComponentTreeDeps {
}
