/*
 * Wraps one ComponentFactory reference, set in the constructor and never replaced.
 */
package app.ui.holder2;

import app.account.session.ComponentFactory;

public final class ComponentHolder {
  public final ComponentFactory component;

  public ComponentHolder(ComponentFactory component) {
    this.component = component;
  }
}
