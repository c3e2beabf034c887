/*
 * Carries a version, an Android account, an int code and a Google sign-in account as an immutable
 * Parcelable; the shared creator builds it from a parcel, and writing it out throws.
 */
package accounts;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

/** A record that TypedParcelCreator reads (case 28); it is only read, never written. */
public final class AccountRequest implements Parcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new TypedParcelCreator(28);

    public final int version;
    public final android.accounts.Account account;
    public final int code;
    public final com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount;

    public AccountRequest(int version, android.accounts.Account account, int code, com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.code = code;
        this.signInAccount = signInAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any attempt to flatten this record into a Parcel, such as putting it in an Intent extra,
        // fails here.
        throw new UnsupportedOperationException("AccountRequest is only read");
    }
}
