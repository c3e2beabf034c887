/*
 * Holds a status's fields as given; writeToParcel throws, unlike Play services' Status, which
 * parcels itself.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** Stand-in for Play services basement (served only as an AAR)'s Status: a value holder read by TypedParcelCreator case 25. */
public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new TypedParcelCreator(25);

    public final int code;
    public final String message;
    public final android.app.PendingIntent pendingIntent;
    public final common.StatusInfo statusInfo;

    public Status(int code, String message, android.app.PendingIntent pendingIntent, common.StatusInfo statusInfo) {
        this.code = code;
        this.message = message;
        this.pendingIntent = pendingIntent;
        this.statusInfo = statusInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("Status is only read");
    }
}
