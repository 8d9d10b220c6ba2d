package fr.zallatia.spacecorsaJJ;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
