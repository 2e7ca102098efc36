package com.meltetia.mi;

/**
 * Holds three ad slot ids as mutable strings; create is a shorthand for the three-argument
 * constructor.
 */
public class AdConfig {
    private String interstitial;
    private String banner;
    private String reward;

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
    /**
     * Every field stays null until a setter is called, so callers must check each id before using
     * it.
     */
    public AdConfig(){

    }
    public AdConfig(String interstitial, String banner, String reward) {
        this.interstitial = interstitial;
        this.banner = banner;
        this.reward = reward;
    }


    public static AdConfig create(String interstitial, String banner, String reward){
        return new AdConfig(interstitial, banner, reward);
    }

}
