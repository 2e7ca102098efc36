/*
 * Part of the stand-in for the Mi ad SDK (an ad service, not rebuilt here): it answers on the main
 * thread with ads made from the slot id. See MMAdSdk.
 */
package com.xiaomi.ad.mediation;

import android.view.ViewGroup;

public class MMAdConfig {
    public int imageWidth;
    public int imageHeight;
    public int adCount;
    private ViewGroup templateContainer;

    public void setTemplateContainer(ViewGroup templateContainer) {
        this.templateContainer = templateContainer;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }
}
