/**
 * Build settings of the sample app, written as a plain source file (no Gradle build generates it).
 */
package br.com.caldavex.android.socialdelivery.sample;

public final class BuildConfig {
  /**
   * When true, the delivery flow starts on the establishment named by the sd_establishment_* strings.
   */
  public static final boolean INITIAL_LOCATION = false;
}
