// Stand-in for Google Play Games' leaderboard entry: a player and a score.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
    private final Player holder;
    private final long rawScore;

    public LeaderboardScore(Player holder, long rawScore) {
        this.holder = holder;
        this.rawScore = rawScore;
    }

    public Player getScoreHolder() { return holder; }

    public long getRawScore() { return rawScore; }
}
