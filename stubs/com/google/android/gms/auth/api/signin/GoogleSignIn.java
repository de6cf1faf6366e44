// Stand-in for Google Sign-In: no account until a sign-in result (extras "id", "displayName") is read.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The last signed-in account, or null. */
    public static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return account; }

    /**
     * Reads the account from the "id" and "displayName" extras and keeps it, unlike Google
     * Sign-In, which parses its own screen's result.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        account = new GoogleSignInAccount(id, data.getStringExtra("displayName"));
        return Tasks.forResult(account);
    }
}
