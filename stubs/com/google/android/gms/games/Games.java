// Stand-in for Google Play Games: hands out the clients of an account (null when signed out).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.function.Supplier;

public final class Games {
    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static EventsClient getEventsClient(Activity activity, GoogleSignInAccount account) {
        return new EventsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    /** Every call fails without an account. */
    static <T> Task<T> ifSignedIn(GoogleSignInAccount account, Supplier<T> result) {
        // Tasks come back already finished, unlike Play Games, whose calls complete
        // asynchronously.
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(26504, "The user must be signed in to make this API call.")));
        }
        return Tasks.forResult(result.get());
    }
}
