package br.com.caldavex.android.socialdelivery.sample;

/**
 * Binding variable ids of the app, the same as in the libraries it binds with; 0 is kept for _all.
 */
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
