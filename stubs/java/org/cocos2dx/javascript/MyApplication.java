/*
 * Stand-in for the game engine's application class (the engine is the host and is not rebuilt
 * here): a plain Application.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class MyApplication extends Application {
}
