/*
 * Bridges a cocos2d-x game to Google Play Games sign-in and one score leaderboard, whose id is the
 * fc_score_leaderboard_id string resource. Native code calls the static JNI methods, which forward
 * to one shared instance, and results return through the native callbacks. init must run first
 * with the activity, since the methods read s_activity and the sign-in client it creates. A silent
 * or interactive sign-in leads to onConnected, which builds the per-account clients, loads the
 * scores and stores the player's display name. Score calls look up the last signed-in account each
 * time rather than keeping one.
 */
package com.bravovio;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.bravovio.funnychicken.R;

import org.cocos2dx.cpp.AppActivity;

public class GameCenterManager
{
    // Request code used to invoke sign in user interactions.
    public final static int RC_SIGN_IN = 9001;
    /**
     * Request code used when showLeaderboard starts the leaderboard screen; it differs from
     * RC_SIGN_IN so the two activity results can be told apart.
     */
    public final static int RC_LEADERBOARD_UI = 9004;
    private static GameCenterManager m_gameCenterManager = null;
    private final static String TAG = GameCenterManager.class.getSimpleName();
    private AppActivity s_activity;
    /**
     * Display name of the signed-in player, filled asynchronously by onConnected; it stays empty
     * until that lookup succeeds.
     */
    public String playerName = "";

    /**
     * Lazily creates the single instance on the first call, with no locking.
     */
    public static GameCenterManager getInstance() {
        if ( m_gameCenterManager == null ) {
            m_gameCenterManager = new GameCenterManager();
        }
        return m_gameCenterManager;
    }

    /**
     * Treats any cached last signed-in account for this activity as signed in.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(s_activity) != null;
    }
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Implemented in native code; init passes it the activity as the context right after the
     * sign-in client exists.
     */
    private static native void validatePackage(Context context);
    
    private static native void loadScoreCallback(String playerId, String displayName,long score);
    private static native void loadCurrentScoreCallback(long score);
    private static native void clearPlayerScores();
    private static native void loadBestScoreCallback(long score);

    // Achievements Client for managing player achievements.
    private AchievementsClient mAchievementsClient;

    /**
     * Asks for the current player's entry with span 2 and collection 0, the same pair
     * getLeaderboardScores uses. Only a successful task with a non-null score reaches native code;
     * failures and a player with no entry produce no callback.
     */
    public void getCurrentPlayerLeaderboardScore() {
        Games.getLeaderboardsClient(s_activity, GoogleSignIn.getLastSignedInAccount(s_activity)).loadCurrentPlayerLeaderboardScore(s_activity.getString(R.string.fc_score_leaderboard_id),2,0)
                .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                        if(task.isSuccessful())
                        {
                            LeaderboardScore score = task.getResult().get();
                            if(score != null) {
                                Log.d(TAG,String.valueOf(score.getRawScore()));
                                loadCurrentScoreCallback(score.getRawScore());
                            }
                        }
                    }
                });
    }
    /**
     * Reads the resource through the shared instance, so init must have run on it.
     */
    public String getLeaderboardId() {
        return m_gameCenterManager.s_activity.getString(R.string.fc_score_leaderboard_id);

    }

    /**
     * Loads up to 5 top entries and forces a reload instead of using cached data. On success the
     * native list is cleared first, then each entry is sent in rank order. The first entry's score
     * is also sent as the best score: with 3 entries, native code gets 3 loadScoreCallback calls
     * and 1 loadBestScoreCallback.
     */
    public void getLeaderboardScores() {
        Games.getLeaderboardsClient(s_activity, GoogleSignIn.getLastSignedInAccount(s_activity)).loadTopScores(s_activity.getString(R.string.fc_score_leaderboard_id),2,0,5,true)
                .addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                        if(task.isSuccessful())
                        {
                            LeaderboardsClient.LeaderboardScores leaderboardScores = task.getResult().get();
                            if(leaderboardScores != null) {
                                clearPlayerScores();
                                LeaderboardScoreBuffer scores = leaderboardScores.getScores();
                                for ( int i = 0; i < scores.getCount(); ++i ) {
                                    loadScoreCallback(scores.get(i).getScoreHolder().getPlayerId(),scores.get(i).getScoreHolder().getDisplayName(),scores.get(i).getRawScore());
                                    if ( i == 0)
                                        loadBestScoreCallback(scores.get(i).getRawScore());
                                }
                                // The buffer is released after the loop, so its entries cannot be
                                // read once this runs.
                                leaderboardScores.release();
                            }
                        }
                        else
                        {
                            Exception exception = task.getException();

                            // Only a failure whose message matches the must-be-signed-in text
                            // starts the interactive sign-in; every other failure is dropped.
                            if(exception != null && (exception.getMessage().equalsIgnoreCase("26504: The user must be signed in to make this API call."))) {
                                Intent i = mGoogleSignInClient.getSignInIntent();
                                s_activity.startActivityForResult(i,RC_SIGN_IN);
                            }
                        }
                    }
                });
    }
    /**
     * Starts two independent asynchronous loads, so their callbacks may reach native code in
     * either order.
     */
    public static void loadScoreJNI() {
        GameCenterManager.getInstance().getCurrentPlayerLeaderboardScore();
        GameCenterManager.getInstance().getLeaderboardScores();
    }

    public static void popupSharingJNI(String htmlAddress) {
        GameCenterManager.getInstance().popupSharing(htmlAddress);
    }

    /**
     * Forwards to submitScore, so a score is dropped while no account is signed in.
     */
    public static void submitHighScoreJNI(long score) {
        GameCenterManager.getInstance().submitScore(score);
    }


    /**
     * Must be called on the instance from getInstance, because it reads the activity back through
     * m_gameCenterManager. It uses the default games sign-in options.
     */
    public void init(AppActivity activity)
    {
        s_activity = activity;
        GoogleSignInOptions gso = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        mGoogleSignInClient = GoogleSignIn.getClient(m_gameCenterManager.s_activity, gso);
        validatePackage(s_activity);

    }
    // Leaderboards Client for managing player leaderboard data.
    private LeaderboardsClient mLeaderboardsClient;

    // Events Client for reporting player events.
    private EventsClient mEventsClient;

    // Players Client for gets details on local players.
    private PlayersClient mPlayersClient;

    /**
     * Builds one client of each kind for the given account, reloads both score queries, then
     * requests the player's name, which arrives later.
     */
    public void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        mAchievementsClient = Games.getAchievementsClient(s_activity, googleSignInAccount);
        mLeaderboardsClient = Games.getLeaderboardsClient(s_activity, googleSignInAccount);
        mEventsClient = Games.getEventsClient(s_activity, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(s_activity, googleSignInAccount);

        loadScoreJNI();

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            playerName = task.getResult().getDisplayName();
                        }
                    }
                });
    }

    /**
     * The submission result task is not observed, and nothing is sent when no account is cached.
     */
    public void submitScore(long score) {
        if(isSignedIn()) {
            Games.getLeaderboardsClient(s_activity, GoogleSignIn.getLastSignedInAccount(s_activity)).submitScore(m_gameCenterManager.s_activity.getString(R.string.fc_score_leaderboard_id), score);
        }
    }

    /**
     * Drops the achievements, leaderboards and players clients; playerName keeps its last value.
     */
    public void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mAchievementsClient = null;
        mLeaderboardsClient = null;
        mPlayersClient = null;
    }
    /**
     * Converts the HTML into styled text for the body, sets a fixed subject, and lets the user
     * choose the target app from a chooser.
     */
    public void popupSharing( String htmlAddress ) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Chicken Journey");
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlAddress));
        s_activity.startActivity(Intent.createChooser(sendIntent,"Share using"));
    }

    /**
     * Opens the leaderboard screen once its intent is ready; if getting the intent fails, nothing
     * is shown.
     */
    public void showLeaderboard() {
        Games.getLeaderboardsClient(s_activity, GoogleSignIn.getLastSignedInAccount(s_activity))
                .getLeaderboardIntent(m_gameCenterManager.s_activity.getString(R.string.fc_score_leaderboard_id))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        s_activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }
    public void signIn() {
        // Start the interactive sign-in flow unless already signed in
        Log.d(TAG,"signIn");
        if(!isSignedIn()) {
            Intent i = mGoogleSignInClient.getSignInIntent();
            s_activity.startActivityForResult(i, RC_SIGN_IN);
        }
        else {
            Log.d(TAG,"signed in");
            // Already signed in, so the scores are refreshed here directly instead of through
            // onConnected.
            loadScoreJNI();
        }
    }
    public void signInSilently() {
        if (!isSignedIn()) {
            Log.d(TAG, "signInSilently()");

            // The listener is tied to the activity, so it is removed if the activity stops before
            // the task completes.
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(s_activity, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInSilently(): success");
                        // The silent result goes through the same setup as any connection.
                        onConnected(task.getResult());
                    } else {
                        Log.d(TAG, "signInSilently(): failure", task.getException());
                        // A failed silent attempt clears the clients and does not fall back to
                        // interactive sign-in.
                        onDisconnected();
                    }
                }
            });
        }
    }
}
