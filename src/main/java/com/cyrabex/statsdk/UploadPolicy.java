package com.cyrabex.statsdk;

/**
 * Enum represents upload policy of the sdk
 * 
 * 
 */
public enum UploadPolicy {
    /**
     * SdkConfig starts with and resets to DELAY, not this value.
     */
    REAL_TIME,
    /**
     * upload when the log count reaches the maxLogCount limit
     */
    DELAY;
}
