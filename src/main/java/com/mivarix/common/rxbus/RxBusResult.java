/*
 * Callback contract that hands one untyped result object to its implementer.
 */
package com.mivarix.common.rxbus;

public interface RxBusResult {
  void onRxBusResult(Object o);
}
