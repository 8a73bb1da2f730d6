/*
 * Keeps a process-wide stack of activities so code can finish one, some or all of them, or exit
 * the app. The stack is static and created lazily by addActivity or pushActivity. Only some
 * methods are synchronized, so concurrent callers share it without a common lock. Every finishing
 * helper removes entries from the stack as well as calling finish.
 */
package com.common.android.library_common.util_common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.logutil.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

public class ActivityStackManager {
  private static ActivityStackManager instance = null;
  /**
   * Null until the first addActivity or pushActivity call. Most other methods dereference it
   * directly and throw NullPointerException before then; finishActivitiesExcept is the one that
   * checks for null.
   */
  private static Stack<Activity> activityStack = null;
  private static final String TAG = "a";

  private ActivityStackManager() {
  }

  /**
   * Brings the home screen forward in a new task, then ends the process with System.exit(0).
   */
  public static void exitApp(Context context) {
    Intent exitHome = new Intent(Intent.ACTION_MAIN);
    exitHome.addCategory(Intent.CATEGORY_HOME);
    exitHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(exitHome);
    System.exit(0);
  }

  public static ActivityStackManager getInstance() {
    if (instance == null) {
      instance = new ActivityStackManager();
    }
    return instance;
  }


  /**
   * Logs the base activity class name of up to 30 running tasks at debug level.
   */
  public static void logRunningTasks(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // get 活动 info
    List<ActivityManager.RunningTaskInfo> runInfos = activityManager.getRunningTasks(30);
    for (int i = 0; i < runInfos.size(); i++) {
      LogUtil.logDebug("runInfo:--->" + runInfos.get(i).baseActivity.getClassName());
    }
  }


  /**
   * When withoutend is false the process exits after finishing, whether or not finishing threw.
   * When true, exceptions from finishing are swallowed and the process keeps running.
   */
  public void finishAllOrExit(Boolean withoutend) {
    try {
      this.finishAllActivities();
    } catch (Exception e) {
      if (!withoutend) {
        System.exit(0);
      }
    } finally {
      if (!withoutend) {
        System.exit(0);
      }

    }
  }

  /**
   * Appends to the top of the stack, as pushActivity does; duplicates are allowed.
   */
  public synchronized Activity addActivity(Activity activity) {
    if (activityStack == null) {
      activityStack = new Stack();
    }
    activityStack.add(activity);
    LogUtil.logDebug("activityStack size---->" + activityStack.size());
    return activity;
  }

  public synchronized boolean containsActivity(Activity activity) {
    return activityStack.contains(activity);
  }

  public boolean isStackEmpty() {
    return activityStack.empty();
  }

  /**
   * Removes the first matching entry and then finishes the activity; null input does nothing.
   */
  public void finishActivity(Activity activity) {
    if (activity != null) {
      activityStack.remove(activity);
      activity.finish();
    }
  }

  public void finishActivitiesByClass(Class<?> clz) {
    // 遍历副本，finishActivity 会从栈中移除元素
    for (Activity activity : new ArrayList<>(activityStack)) {
      // Matches the exact runtime class only, so subclasses are left alone.
      if (activity.getClass().equals(clz)) {
        this.finishActivity(activity);
      }
    }
  }

  public void finishAllActivities() {
    // Walks from the top index down to 0, so each removal done by finishActivity never shifts an
    // index still to be visited.
    for (int i = getActivityCount() - 1; i >= 0; --i) {
      LogUtil.logDebug("  ???? size-->" + getActivityCount());
      if (activityStack.get(i) != null) {
        LogUtil.logDebug(" finish activityStack " + i + ":-->" + activityStack.get(i).getClass().getName());
        this.finishActivity(activityStack.get(i));
      } else {
        LogUtil.logDebug(" finish activityStack  null " + i);
      }
    }
    LogUtil.logDebug("  ???? size-->" + getActivityCount());
    // Drops any null entries that the loop logged but left in place.
    activityStack.clear();
  }

  public void finishActivitiesExcept(Activity exceptActivity) {
    if (activityStack != null) {
      for (int i = 0; i < activityStack.size(); ++i) {
        Activity activity = activityStack.get(i);
        // After a removal, --i keeps the index on the element that moved into the freed slot. For
        // [A,B,C] except B: A is removed, giving [B,C]; B is kept; C is removed, leaving [B].
        if (activity != exceptActivity) {
          activity.finish();
          this.removeActivity(activity);
          --i;
        }
      }

    }
  }

  /**
   * Index 0 is the bottom, the earliest pushed.
   */
  public synchronized Activity getActivityAt(int i) {
    return activityStack.get(i);
  }

  public Stack<Activity> getActivityStack() {
    return activityStack;
  }

  public boolean isTopActivity(Activity activity) {
    boolean isTop = false;
    // peek throws EmptyStackException when the stack is empty.
    if (activity != null && activity == activityStack.peek()) {
      isTop = true;
    }
    LogUtil.logVerbose(" isTopActivity -- " + activity + " -- is" + isTop);
    return isTop;
  }

  public synchronized Activity peekTopActivity() {
    return activityStack.peek();
  }

  public synchronized Activity popTopActivity() {
    return activityStack.pop();
  }

  public synchronized Activity pushActivity(Activity activity) {
    if (activityStack == null) {
      activityStack = new Stack();
    }
    Activity act = activityStack.push(activity);
    LogUtil.logDebug("push size--->" + activityStack.size());
    return act;
  }

  public synchronized Activity removeActivityAt(int i) {
    return activityStack.remove(i);
  }

  public synchronized boolean removeActivity(Activity activity) {
    return activityStack.remove(activity);
  }

  /**
   * Only drops the reference; the activity is not finished.
   */
  public void removeActivityWithoutFinish(Activity activity) {
    if (activity != null) {
      activityStack.remove(activity);
    }

  }

  public synchronized boolean removeActivities(Collection<Activity> activities) {
    return activityStack.removeAll(activities);
  }

  /**
   * Returns the 1-based distance from the top, so the top activity gives 1, or -1 if it is absent.
   */
  public synchronized int searchActivity(Activity activity) {
    return activityStack.search(activity);
  }

  public synchronized int getActivityCount() {
    return activityStack.size();
  }

}
