/*
 * Three server environments. They are stored by name(), so renaming a constant loses the saved
 * choice.
 */
package in.fenmevan.nearbymerchant.data.common;

/**
 * Server environment chosen in the secret configuration, stored by name under SpKey.STRING_ENV_TYPE.
 */
public enum EnvType {
    ENV_TYPE_OFFLINE, ENV_TYPE_QA, ENV_TYPE_ONLINE
}
