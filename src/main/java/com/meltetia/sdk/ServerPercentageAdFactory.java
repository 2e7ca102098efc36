/*
 * Fixes a percentage once, at construction, from the server's ad status and builds feed ads with
 * it, each wrapped in an Interval decorator with the option's server id and interval. Status true
 * keeps the given value; false or null forces 100, e.g. (2, 60) gives 60 only when the status is
 * true.
 */
package com.meltetia.sdk;

import com.meltetia.sdk.ads.FeedBannerAd;
import com.meltetia.sdk.ads.FeedInterstitialAd;
import com.meltetia.sdk.decorate.Interval;
import com.meltetia.service.ServiceSdk;

public class ServerPercentageAdFactory extends AdFactory {

    private final Integer percentage;

    public ServerPercentageAdFactory(Integer serverId, Integer percentage) {
        Boolean adStatus = ServiceSdk.getAdStatus(serverId);
        if (null != adStatus && adStatus) {
            this.percentage = percentage;
        } else {
            this.percentage = 100;
        }
    }

    @Override
    public Ad create(AdType adType, CreateOptions createOptions) {
        switch (adType) {
            case FEED_BANNER:
                return new Interval(new FeedBannerAd(createOptions.getAdId(), this.percentage),
                        createOptions.getAdServerId(), createOptions.getInterval());
            case FEED_INTERSTITIAL:
                return new Interval(new FeedInterstitialAd(createOptions.getAdId(), this.percentage),
                        createOptions.getAdServerId(), createOptions.getInterval());
             default:
                 return null;
        }
    }
}
