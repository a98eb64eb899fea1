// Stand-in for the Umeng analytics SDK's MobclickAgent (no registry serves that SDK): the members
// MainActivity calls, recording and sending nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setScenarioType(Context context, EScenarioType scenarioType) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
