// Stand-in for the AdMob SDK (no registry serves it here): only what the app's ads code calls.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What an ad load asks for: here only the test devices named. */
public class AdRequest {
    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }

    @Override
    public String toString() {
        return "AdRequest testDevices=" + testDevices;
    }
}
