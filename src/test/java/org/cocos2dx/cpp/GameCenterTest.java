/*
 * Exercises GameCenterManager against GoogleSignIn, where an account exists only after
 * GoogleSignIn.account is set or a sign-in result is read, and against leaderboards held in
 * LeaderboardsClient.BOARDS. For sign-in, the manager starts the sign-in screen and the test feeds
 * a result back through AppActivity.onActivityResult. idle() then lets the resulting tasks finish
 * before native callbacks and logs are checked.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;

import com.bravovio.GameCenterManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.List;

import nativeside.NativeCalls;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class GameCenterTest extends AppTest {
    private final GameCenterManager manager = GameCenterManager.getInstance();

    /**
     * Pops the next activity started for a result and checks that it is the sign-in screen under
     * RC_SIGN_IN; the returned Intent is then used to feed a result back.
     */
    private IntentForResult signInRequest() {
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.getAction());
        assertEquals(GameCenterManager.RC_SIGN_IN, request.requestCode);
        return request;
    }

    @Test
    public void signInResultConnectsThenSignInReloadsScores() {
        manager.signIn();
        // GoogleSignIn builds the account from these extras; without "id" the result counts as a
        // failure.
        Intent account = new Intent().putExtra("id", "p1").putExtra("displayName", "Alice");
        shadowOf(activity).receiveResult(signInRequest().intent, Activity.RESULT_OK, account);
        idle();
        assertEquals(List.of("clearPlayerScores"), NativeCalls.CALLS);
        assertEquals("Alice", manager.playerName);

        NativeCalls.CALLS.clear();
        // Now that an account is kept, signIn opens no screen and only reloads, which again clears
        // the native scores.
        manager.signIn();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("clearPlayerScores"), NativeCalls.CALLS);
    }

    @Test
    public void cancelledSignInDisconnects() {
        manager.signIn();
        ShadowLog.clear();
        // A cancelled screen with no data fails the sign-in task, so the manager logs
        // onDisconnected() and makes no native call.
        shadowOf(activity).receiveResult(signInRequest().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(GoogleSignIn.account);
        assertEquals("onDisconnected()", ShadowLog.getLogsForTag("GameCenterManager").get(0).msg);
        assertTrue(NativeCalls.CALLS.isEmpty());
    }

    @Test
    public void loadScoresReportsTopFiveBestAndOwn() {
        String board = manager.getLeaderboardId();
        // Six players, p1 to p6, post 10 to 60 straight to the leaderboard client, bypassing the
        // manager; p2 is then the signed-in player.
        for (int i = 1; i <= 6; i++) {
            Games.getLeaderboardsClient(activity, new GoogleSignInAccount("p" + i, "P" + i)).submitScore(board, i * 10);
        }
        GoogleSignIn.account = new GoogleSignInAccount("p2", "P2");
        GameCenterManager.loadScoreJNI();
        idle();
        // Expected order: p2's own 20 first, then the clear, then entries from the highest down.
        // The best score, 60, follows the first entry, and only five of the six come back, so p1's
        // 10 is left out.
        assertEquals(List.of("loadCurrentScoreCallback 20", "clearPlayerScores",
                "loadScoreCallback p6 P6 60", "loadBestScoreCallback 60", "loadScoreCallback p5 P5 50",
                "loadScoreCallback p4 P4 40", "loadScoreCallback p3 P3 30", "loadScoreCallback p2 P2 20"), NativeCalls.CALLS);
    }

    @Test
    public void loadScoresSignedOutStartsSignIn() {
        // Signed out, a score load opens the sign-in screen instead and reports nothing to native
        // code.
        GameCenterManager.loadScoreJNI();
        idle();
        signInRequest();
        assertTrue(NativeCalls.CALLS.isEmpty());
    }

    @Test
    public void submitKeepsScoreOnlyWhenSignedIn() {
        // The signed-out submit is dropped; the signed-in one is stored as p1's best under the
        // manager's board id.
        GameCenterManager.submitHighScoreJNI(70);
        assertTrue(LeaderboardsClient.BOARDS.isEmpty());
        GoogleSignIn.account = new GoogleSignInAccount("p1", "Alice");
        GameCenterManager.submitHighScoreJNI(120);
        assertEquals(120, LeaderboardsClient.BOARDS.get(manager.getLeaderboardId()).get("p1").getRawScore());
    }

    @Test
    public void showLeaderboardOnlyWhenSignedIn() {
        // Signed out, no leaderboard screen opens; signed in, it starts under RC_LEADERBOARD_UI
        // with the board id as an extra.
        manager.showLeaderboard();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        GoogleSignIn.account = new GoogleSignInAccount("p1", "Alice");
        manager.showLeaderboard();
        idle();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameCenterManager.RC_LEADERBOARD_UI, request.requestCode);
        assertEquals(manager.getLeaderboardId(), request.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void shareOpensChooserAroundStyledHtml() {
        // The markup must arrive parsed, as a Spanned whose text is "Fly with me", in a text/html
        // send wrapped in a chooser.
        GameCenterManager.popupSharingJNI("<b>Fly</b> with me");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("Funny Chicken Journey", send.getStringExtra(Intent.EXTRA_SUBJECT));
        CharSequence text = send.getCharSequenceExtra(Intent.EXTRA_TEXT);
        assertTrue(text instanceof Spanned);
        assertEquals("Fly with me", text.toString());
    }
}
