/*
 * Part of the stand-in for the Mi ad SDK (an ad service, not rebuilt here): it answers on the main
 * thread with ads made from the slot id. See MMAdSdk.
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
