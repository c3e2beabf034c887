/*
 * Registers this Application instance in AppHolder.application as soon as a base context is
 * attached, and on create launches one coroutine in AppHolder's own coroutine scope.
 */
package com.mivario.clash;

import android.app.Application;
import android.content.Context;

import state.AppHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FlClashApplication extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppHolder holder = AppHolder.INSTANCE;
        holder.getClass();
        // Set here rather than in onCreate so it is already available before this class's onCreate
        // and before any content provider's onCreate runs.
        AppHolder.application = this;
    }

    /** The foreground cache follows the VPN controller's state for the whole process. */
    @Override
    public final void onCreate() {
        super.onCreate();
        BuildersKt.launch(AppHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new app.auth.StepCoroutine(0, null, 0));
    }
}
