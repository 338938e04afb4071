/*
 * Stand-in for the ads SDK's AdRequest, which no registry here serves. It carries nothing: the
 * stand-ins load and show no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
