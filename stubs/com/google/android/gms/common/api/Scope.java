package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** Stand-in for Play services basement (served only as an AAR)'s Scope: a value holder read by TypedParcelCreator case 24. */
public final class Scope implements Parcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new TypedParcelCreator(24);

    public final int version;
    public final String scopeUri;

    public Scope(int version, String scopeUri) {
        this.version = version;
        this.scopeUri = scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("Scope is only read");
    }
}
