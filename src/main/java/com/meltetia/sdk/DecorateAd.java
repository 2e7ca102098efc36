/*
 * Base for wrappers that hold another Ad and reach it through getAd. The wrapper's own id is the
 * empty string passed to super, not the wrapped ad's id.
 */
package com.meltetia.sdk;

public abstract class DecorateAd extends Ad {

    private final Ad ad;

    protected Ad getAd() {
        return ad;
    }

    public DecorateAd(Ad ad) {
        super("");
        this.ad = ad;
    }
}
