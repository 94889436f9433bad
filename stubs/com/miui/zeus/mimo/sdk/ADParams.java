// Stand-in of the mimo ad SDK, an ad service that is not rebuilt here.
package com.miui.zeus.mimo.sdk;

public class ADParams {
    String upId;

    public static class Builder {
        private final ADParams params = new ADParams();

        public Builder setUpId(String upId) {
            params.upId = upId;
            return this;
        }

        public Builder setLayoutFullScreen(boolean layoutFullScreen) {
            return this;
        }

        public ADParams build() {
            return params;
        }
    }
}
