/*
 * Keeps a process-wide stack of activities so any code can finish the top one, one given instance,
 * every instance of a class, or all of them. addActivity pushes entries and the finish methods
 * remove them. The stack is static, so the singleton from getAppManager is only an access point to
 * it.
 */
package com.dalvetec.voice.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    /**
     * Static, so it outlives the AppManager instance; it holds strong references until a finish
     * method removes them.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    /**
     * Lazy singleton; the first caller creates it.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are allowed: adding the same activity twice stores it twice.
        activityStack.add(activity);
    }

    /**
     * 结束栈顶的 Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 出栈并结束（已在结束中的只出栈）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity added twice leaves
            // one copy behind.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // An explicit iterator lets entries be removed during the loop without
        // ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match only; instances of subclasses of cls are left alone.
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so changes to the stack during the loop do not disturb the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared once after the loop rather than entry by entry.
        activityStack.clear();
    }
}
