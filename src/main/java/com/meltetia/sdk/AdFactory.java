/*
 * Picks a factory by ad type: rewards go through SimpleAdFactory, feed banners and interstitials
 * through ServerPercentageAdFactory with server id 2 and percentage 60, and any other type yields
 * null.
 */
package com.meltetia.sdk;

public abstract class AdFactory {

    public abstract Ad create(AdType adType, CreateOptions createOptions);

    public static Ad createAd(AdType adType, CreateOptions createOptions) {
        switch (adType) {
            case REWARD:
                return new SimpleAdFactory().create(adType, createOptions);
            case FEED_BANNER:
            case FEED_INTERSTITIAL:
                // A new factory per call, so its constructor queries ServiceSdk.getAdStatus(2) on
                // every call.
                return new ServerPercentageAdFactory(2, 60).create(adType, createOptions);
            default:
                return null;
        }
    }
}
