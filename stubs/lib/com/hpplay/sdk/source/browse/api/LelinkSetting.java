/*
 * Stand-in for the Lelink cast SDK (com.hpplay.sdk, a vendor download no registry serves).
 * The app id and secret an app registers the SDK with.
 */
package com.hpplay.sdk.source.browse.api;

public class LelinkSetting {
    final String appId;
    final String appSecret;

    LelinkSetting(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public static class LelinkSettingBuilder {
        private final String appId;
        private final String appSecret;

        public LelinkSettingBuilder(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public LelinkSetting build() {
            return new LelinkSetting(appId, appSecret);
        }
    }
}
