package com.meltetia.mi;

/**
 * All methods are called from FeedAd and FeedAdInit only when the static callback is not null.
 */
public interface FeedAdCallback {
    /**
     * Ad loaded
     */
    void onLoaded();

    /**
     * Ad show
     */
    void onAdShow();

    /**
     * Ad Click
     */
    void onAdClick();
    /**
     * Ad Close
     */
    void onAdClose();

    /**
     * load Error
     *
     * @param error
     */
    void onLoadError(String error);

    /**
     * Ad Error
     *
     * @param error
     */
    void onAdError(String error);
}
