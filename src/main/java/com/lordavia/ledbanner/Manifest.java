/*
 * Holds an empty nested permission class that declares no permission constants.
 */
package com.lordavia.ledbanner;

public final class Manifest {
  public static final class permission {
  }
}
