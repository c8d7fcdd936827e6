package br.com.caldavex.customization;

/**
 * Ids of the binding variables of this module, in name order.
 */
public class BR {
  public static final int _all = 0;
  public static final int handler = 1;
}
