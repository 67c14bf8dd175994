/*
 * Process-wide list of open activities. BaseActivity adds itself on create and removes itself on
 * destroy, and popAllActivity finishes every activity still listed.
 */
package com.brivavan.shoplongnurse.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面栈（BaseActivity 进出栈），popAllActivity 关闭全部。
 */
public class xj_AM {
    private static xj_AM instance;
    private final List<Activity> activityStack = new ArrayList<>();

    protected xj_AM() {
    }

    public static xj_AM getScreenManager() {
        if (instance == null) {
            instance = new xj_AM();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void popAllActivity() {
        // The loop runs over a copy, so popActivity calls made while the activities finish can't
        // change the list mid-loop.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
