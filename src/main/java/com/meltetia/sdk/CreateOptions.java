/*
 * Mutable holder for the ad id, ad server id and interval that the factories read. The boxed
 * fields may be null and are passed on unchanged.
 */
package com.meltetia.sdk;

public class CreateOptions {

    private String adId;

    private Integer adServerId;
    private Long interval;

    public CreateOptions(String adId, Integer adServerId, Long interval) {
        this.adId = adId;
        this.adServerId = adServerId;
        this.interval = interval;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Integer getAdServerId() {
        return adServerId;
    }

    public void setAdServerId(Integer adServerId) {
        this.adServerId = adServerId;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    /**
     * Same as calling the constructor.
     */
    public static CreateOptions create(String adId, Integer adServerId, Long interval) {
        return new CreateOptions(adId, adServerId, interval);
    }
}
