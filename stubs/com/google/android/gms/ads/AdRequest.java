// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: an ad request. With no
// ad network to ask, the test device ids are taken and not used.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
