/*
 * Runnable that opens LogActivity from the given splash activity and then finishes that activity,
 * so back does not return to the splash.
 */
package com.example.administrator.darenxiu;

import android.content.Intent;

class SplashScreenLaunchTask implements Runnable {
    final SplashScreenActivity activity;
    SplashScreenLaunchTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LogActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
