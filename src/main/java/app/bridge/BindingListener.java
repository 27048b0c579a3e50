/*
 * Callback pair notified when an engine binding is attached or detached.
 */
package app.bridge;

import engine.Binding;

public interface BindingListener {
  void onAttach( Binding binding);

  void onDetach( Binding binding);
}
