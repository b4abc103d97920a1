package com.bratetec.module_welfare;

/** What the welfare module's Gradle build config gives (normally generated): rewarded ads are on. */
public final class BuildConfig {
  public static final boolean adsOpen = true;

  private BuildConfig() {
  }
}
