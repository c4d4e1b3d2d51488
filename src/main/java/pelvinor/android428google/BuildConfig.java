package pelvinor.android428google;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
