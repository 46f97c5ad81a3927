package com.privelix.gunsoul.baidudk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
