/*
 * Holds one static initialize method whose body is empty, so calling it has no effect.
 */
package com.braredor.service;

public abstract class ServiceInitializer {
  public static void initialize() {
  }
}
