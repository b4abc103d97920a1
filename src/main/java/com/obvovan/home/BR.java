package com.obvovan.home;

public class BR {
  /**
   * Variable ids that setVariable matches on; DataBinderMapperImpl.InnerBrLookup maps them back to names.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
