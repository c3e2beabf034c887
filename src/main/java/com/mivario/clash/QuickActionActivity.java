/*
 * Handles a start, stop or toggle request from an intent without showing UI. The intent action is
 * matched against the names of Action.START, STOP and TOGGLE. Each match launches a StepCoroutine
 * in AppHolder's scope with its own third argument, and the activity then finishes.
 */
package com.mivario.clash;

import app.auth.StepCoroutine;
import common.Actions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;

import state.Action;
import state.AppHolder;

public final class QuickActionActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String actionName = getIntent().getAction();
        // areEqual is null-safe, so an intent with no action matches no branch and the activity
        // just finishes.
        if (Intrinsics.areEqual(actionName, Actions.actionName(Action.START))) {
            BuildersKt.launch(AppHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StepCoroutine(2, null, 1));
        } else if (Intrinsics.areEqual(actionName, Actions.actionName(Action.STOP))) {
            BuildersKt.launch(AppHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StepCoroutine(2, null, 2));
        } else if (Intrinsics.areEqual(actionName, Actions.actionName(Action.TOGGLE))) {
            // ShortcutManager only exists from API 25, so older devices skip the usage report.
            if (Build.VERSION.SDK_INT >= 25) {
                getSystemService(ShortcutManager.class).reportShortcutUsed("toggle");
            }
            // The toggle runs as a coroutine step like start and stop.
            BuildersKt.launch(AppHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StepCoroutine(2, null, 3));
        }
        finish();
    }
}
