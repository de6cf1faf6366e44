// Stand-in for Google Play Games' leaderboards, a game server kept in memory: each player's best score per board.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    /** Board id, then player id, to that player's best entry. */
    public static final Map<String, Map<String, LeaderboardScore>> BOARDS = new HashMap<>();
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) { this.account = account; }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) { this.scores = scores; }

        public LeaderboardScoreBuffer getScores() { return scores; }

        /** The buffer is plain memory here, so there is nothing to free. */
        public void release() {}
    }

    private static Map<String, LeaderboardScore> board(String leaderboardId) {
        return BOARDS.computeIfAbsent(leaderboardId, id -> new HashMap<>());
    }

    public void submitScore(String leaderboardId, long score) {
        // A client without an account drops the score silently; a score replaces the stored one
        // only when it is strictly higher.
        if (account == null) {
            return;
        }
        LeaderboardScore best = board(leaderboardId).get(account.getId());
        if (best == null || score > best.getRawScore()) {
            board(leaderboardId).put(account.getId(), new LeaderboardScore(new Player(account), score));
        }
    }

    /**
     * span, collection and forceReload are ignored: every stored best counts, sorted highest
     * first, whereas Play Games filters by time span and collection.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
        return Games.ifSignedIn(account, () -> {
            List<LeaderboardScore> top = new ArrayList<>(board(leaderboardId).values());
            top.sort((a, b) -> Long.compare(b.getRawScore(), a.getRawScore()));
            return new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(top.subList(0, Math.min(maxResults, top.size())))));
        });
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int collection) {
        return Games.ifSignedIn(account, () -> new AnnotatedData<>(board(leaderboardId).get(account.getId())));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Games.ifSignedIn(account, () -> new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
