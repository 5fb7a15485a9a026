/*
 * Stand-in for the ad service's request class, which no registry here serves. It carries nothing:
 * no ad service is reached.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
