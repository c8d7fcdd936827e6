/*
 * Assigns fixed integer IDs 0 to 10 to bindable property names, one per constant, for data binding
 * code to pass instead of names; _all takes 0.
 */
package br.com.caldavex.android.socialpartner;

public class BR {
  public static final int _all = 0;

  public static final int background = 1;

  public static final int dataObject = 2;

  public static final int handler = 3;

  public static final int iconLeft = 4;

  public static final int showShadow = 5;

  public static final int subtitle = 6;

  public static final int textHtml = 7;

  public static final int title = 8;

  public static final int unnumbered = 9;

  public static final int viewModel = 10;
}
