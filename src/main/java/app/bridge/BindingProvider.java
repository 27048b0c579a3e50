/*
 * Single accessor through which an object supplies its engine binding.
 */
package app.bridge;

import engine.Binding;

public interface BindingProvider {
  Binding getBinding();
}
