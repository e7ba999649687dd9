package com.welbelix.standartstats;

/** The build's constants that a Gradle build would generate: the application id and version name. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.welbelix.standartstats";
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
