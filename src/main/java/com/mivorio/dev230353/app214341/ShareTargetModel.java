/*
 * Finds the activities that handle the share intent and orders them by how often each was chosen.
 * The counts are ints in a private preferences file, keyed by package/class. One model is shared
 * per history file name. setIntent and each createIntent reload the list, so the order reflects
 * the latest choice.
 */
package com.mivorio.dev230353.app214341;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps that take the share intent, most chosen first. The choices are counted in the
 * preferences file named by the history file name; there is one model per name.
 */
final class ShareTargetModel {
    private static final Map<String, ShareTargetModel> MODELS = new HashMap<String, ShareTargetModel>();
    private final String historyFileName;
    private final List<WeightedResolveInfo> targets = new ArrayList<WeightedResolveInfo>();
    private Context context;
    private Intent intent;

    private ShareTargetModel(String historyFileName) {
        this.historyFileName = historyFileName;
    }

    /**
     * Synchronised so that two callers never create two models for the same name.
     */
    static synchronized ShareTargetModel get(Context context, String historyFileName) {
        ShareTargetModel model = MODELS.get(historyFileName);
        if (model == null) {
            model = new ShareTargetModel(historyFileName);
            MODELS.put(historyFileName, model);
        }
        // Keeps the application context, so the static map never holds on to an activity.
        model.context = context.getApplicationContext();
        return model;
    }

    void setIntent(Intent intent) {
        this.intent = intent;
        load();
    }

    /** The targets in the order that createIntent's index refers to. */
    List<WeightedResolveInfo> getTargets() {
        return targets;
    }

    /** The share intent aimed at the target at index, counted in the history; null without one. */
    Intent createIntent(int index) {
        // Also returns null before any intent has been set, or for an index outside the current
        // list.
        if (intent == null || index < 0 || index >= targets.size()) {
            return null;
        }
        ActivityInfo info = targets.get(index).resolveInfo.activityInfo;
        String key = info.packageName + "/" + info.name;
        SharedPreferences history = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        // commit writes at once and blocks, so the count is stored before the list is reloaded
        // below.
        history.edit().putInt(key, history.getInt(key, 0) + 1).commit();
        Intent ret = new Intent(intent);
        ret.setComponent(new ComponentName(info.packageName, info.name));
        // Reloading re-sorts with the new count, so indexes taken before this call may now point
        // at other targets.
        load();
        return ret;
    }

    private void load() {
        targets.clear();
        if (intent == null) {
            return;
        }
        SharedPreferences history = context.getSharedPreferences(historyFileName, Context.MODE_PRIVATE);
        for (ResolveInfo r : context.getPackageManager().queryIntentActivities(intent, 0)) {
            WeightedResolveInfo target = new WeightedResolveInfo(this, r);
            // A target that was never chosen gets weight 0.
            target.weight = history.getInt(r.activityInfo.packageName + "/" + r.activityInfo.name, 0);
            targets.add(target);
        }
        // The order comes from WeightedResolveInfo's own comparison.
        Collections.sort(targets);
    }
}
