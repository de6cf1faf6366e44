// Stand-in for Google Play Games' players client: the account's player.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) { this.account = account; }

    public Task<Player> getCurrentPlayer() {
        return Games.ifSignedIn(account, () -> new Player(account));
    }
}
