// Stand-in for the ad mediation SDK, which no registry here serves: keeps the options it is given.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    boolean isPaid;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean allowShowPageWhenScreenLock;
    int[] directDownloadNetworkType;
    boolean isUseTextureView;
    boolean needClearTaskReset;
    String keywords;

    public static class Builder {
        private final GMPangleOption option = new GMPangleOption();

        public Builder setIsPaid(boolean isPaid) {
            option.isPaid = isPaid;
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            option.titleBarTheme = theme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            option.allowShowNotify = allow;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            option.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            option.directDownloadNetworkType = types;
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            option.isUseTextureView = use;
            return this;
        }

        public Builder setNeedClearTaskReset() {
            option.needClearTaskReset = true;
            return this;
        }

        public Builder setKeywords(String keywords) {
            option.keywords = keywords;
            return this;
        }

        public GMPangleOption build() {
            return option;
        }
    }
}
