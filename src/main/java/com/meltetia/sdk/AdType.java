/*
 * The ad kinds that AdFactory.createAd and the factories switch on.
 */
package com.meltetia.sdk;

public enum AdType {

    FEED_BANNER,
    FEED_INTERSTITIAL,
    REWARD
}
