// Stand-in for the ad mediation SDK, which no registry here serves: keeps the config it is given.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    String appId;
    String appName;
    boolean debug;
    GMConfigUserInfoForSegment userInfo;
    String publisherDid;
    boolean openAdnTest;
    GMPangleOption pangleOption;
    GMPrivacyConfig privacyConfig;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            config.userInfo = userInfo;
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            config.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            config.pangleOption = pangleOption;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
