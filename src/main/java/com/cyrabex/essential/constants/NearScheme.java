/*
 * Scheme names the app compares URIs against; HybridUpdateEntity's scheme keeps its "://", so
 * compare accordingly.
 */
package com.cyrabex.essential.constants;

/**
 * URI schemes the app routes, without "://".
 */
public final class NearScheme {
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    public static final String NEARMCHT = "nearmcht";

    private NearScheme() {
    }
}
