// Stand-in for Google Sign-In's client: the sign-in screen's Intent, and silent sign-in with the kept account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() { return new Intent(ACTION_SIGN_IN); }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.account;
        return account != null ? Tasks.forResult(account) : Tasks.forException(new ApiException(new Status(4)));
    }
}
