/*
 * Stand-in for the game engine's activity (the engine is the host and is not rebuilt here): a plain
 * Activity. SendToJSRewardADIsEnd logs the value that the engine would hand to the game's scripts.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

public class AppActivity extends Activity {

    public static void SendToJSRewardADIsEnd(boolean isEnd) {
        Log.d("AppActivity", "SendToJSRewardADIsEnd(" + isEnd + ")");
    }
}
