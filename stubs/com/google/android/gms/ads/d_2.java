/*
 * Stand-in for the ad SDK's interstitial request, under the shortened name HomeActivity uses, with
 * its builder a_2: b(String) adds a test device, a() builds.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {

  private final List<String> testDevices;

  private d_2(List<String> testDevices) {
    this.testDevices = testDevices;
  }

  public static final class a_2 {

    private final List<String> testDevices = new ArrayList<>();

    public a_2 b(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public d_2 a() {
      return new d_2(new ArrayList<>(testDevices));
    }
  }
}
