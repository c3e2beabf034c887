package com.mivario.clash;

import android.app.Application;
import android.content.Context;

import state.AppHolder;

public final class FlClashApplication extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppHolder holder = AppHolder.INSTANCE;
        holder.getClass();
        AppHolder.application = this;
    }
}
