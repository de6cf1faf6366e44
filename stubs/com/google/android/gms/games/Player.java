// Stand-in for Google Play Games' player: the signed-in account's id and name.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Player {
    private final GoogleSignInAccount account;

    public Player(GoogleSignInAccount account) { this.account = account; }

    public String getPlayerId() { return account.getId(); }

    public String getDisplayName() { return account.getDisplayName(); }
}
