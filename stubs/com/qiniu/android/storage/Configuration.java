/*
 * Stand-in for the Qiniu cloud storage Android SDK (com.qiniu.android), which runs on Apache
 * HttpClient classes that Android 35 no longer has. Only the members QiNiuUploader calls; files go
 * up in one multipart form POST.
 */
package com.qiniu.android.storage;

/**
 * Upload settings. Timeouts are in seconds. The chunk settings are accepted, but every file goes
 * up in one request.
 */
public final class Configuration {

    final int connectTimeout;
    final int responseTimeout;
    final Zone zone;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private Zone zone = Zone.zone0;

        /**
         * Ignored here, and every file goes up in one form; the SDK uploads files larger than
         * putThreshhold in resumable chunks of chunkSize.
         */
        public Builder chunkSize(int size) {
            return this;
        }

        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
