package com.mivario.clash;

import app.auth.StepCoroutine;
import common.Actions;
import checks.Equality;
import concurrency.DeviceAuthority;

import helpers.ToggleHelper;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;

import shortcut.ActionSource;
import shortcut.ShortcutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import state.Action;
import state.AppHolder;

public final class QuickActionActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent action picks start, stop or toggle; any other action only finishes the
        // activity.
        String actionName = getIntent().getAction();
        if (Equality.areEqual(actionName, Actions.actionName(Action.START))) {
            // StepCoroutine's last argument selects the step: 1 start, 2 stop, 3 toggle.
            DeviceAuthority.launch(AppHolder.INSTANCE, null, null, new StepCoroutine(2, null, 1), 3);
        } else if (Equality.areEqual(actionName, Actions.actionName(Action.STOP))) {
            DeviceAuthority.launch(AppHolder.INSTANCE, null, null, new StepCoroutine(2, null, 2), 3);
        } else if (Equality.areEqual(actionName, Actions.actionName(Action.TOGGLE))) {
            // ShortcutManager exists only from API 25.
            if (Build.VERSION.SDK_INT >= 25) {
                ShortcutHelper.reportShortcut(getSystemService(ShortcutManager.class));
            }
            // When actions exist, ToggleHelper handles the toggle and the method returns without
            // calling finish.
            Iterator iterator = ((ArrayList) ActionSource.getActions(this)).iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    Collections.singletonList("toggle");
                    throw null;
                }
                ToggleHelper.toggle();
                return;
            }
            // With no actions, the toggle runs as a coroutine step like start and stop.
            DeviceAuthority.launch(AppHolder.INSTANCE, null, null, new StepCoroutine(2, null, 3), 3);
        }
        finish();
    }
}
