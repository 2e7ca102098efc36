/*
 * Runs the engine's application setup, then initializes MiSdk, with MyActivity as its activity
 * class, and ServiceSdk once per process.
 */
package com.meltetia;

import com.meltetia.mi.MiSdk;
import com.meltetia.service.ServiceSdk;

public class MyApplication extends org.cocos2dx.javascript.MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MiSdk.initApp(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", MyActivity.class, "功夫霹雳", null);
        ServiceSdk.init("50010", "1001", null);
    }
}
