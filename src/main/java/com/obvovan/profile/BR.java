/*
 * Integer ids by which data binding identifies bindable variables, one constant each.
 */
package com.obvovan.profile;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
