/*
 * Builds a RewardAd wrapped in a Server decorator with the option's ad server id; any other type
 * yields null.
 */
package com.meltetia.sdk;

import com.meltetia.sdk.ads.RewardAd;
import com.meltetia.sdk.decorate.Server;

public class SimpleAdFactory extends AdFactory {

    @Override
    public Ad create(AdType adType, CreateOptions createOptions) {
        if (adType == AdType.REWARD) {
            return new Server(new RewardAd(createOptions.getAdId()), createOptions.getAdServerId());
        } else {
             return null;
        }
    }
}
