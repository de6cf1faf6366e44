// Stand-in for the game's native library: GameCenterManager's natives, recorded in NativeCalls.
package nativeside;

import android.content.Context;

import com.bravovio.GameCenterManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each call becomes a NativeCalls entry; validatePackage keeps just the package name, not the
 * Context.
 */
@Implements(GameCenterManager.class)
public class ShadowGameCenterManager {
    @Implementation
    protected static void validatePackage(Context context) { NativeCalls.record("validatePackage", context.getPackageName()); }

    @Implementation
    protected static void loadScoreCallback(String playerId, String displayName, long score) {
        NativeCalls.record("loadScoreCallback", playerId, displayName, score);
    }

    @Implementation
    protected static void loadCurrentScoreCallback(long score) { NativeCalls.record("loadCurrentScoreCallback", score); }

    @Implementation
    protected static void clearPlayerScores() { NativeCalls.record("clearPlayerScores"); }

    @Implementation
    protected static void loadBestScoreCallback(long score) { NativeCalls.record("loadBestScoreCallback", score); }
}
