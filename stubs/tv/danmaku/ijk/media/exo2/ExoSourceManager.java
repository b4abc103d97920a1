/* Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2), not served here: names only, no ExoPlayer. */
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {
    private static boolean skipSSLChain;

    public static void setSkipSSLChain(boolean skip) { skipSSLChain = skip; }
}
