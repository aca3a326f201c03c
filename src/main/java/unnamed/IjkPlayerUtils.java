/*
 * Reaches the IjkMediaPlayer behind a generic IMediaPlayer, either directly or through one
 * MediaPlayerProxy, and forwards track selection to it. When no Ijk player can be found, the track
 * setters do nothing and getSelectedTrack returns -1. describePlayer builds a short class-name
 * label for a player.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class IjkPlayerUtils {

    public static IjkMediaPlayer getIjkPlayer(IMediaPlayer mp) {
        if(mp == null){
            return null;
        }

        IjkMediaPlayer ijkMediaPlayer = null;
        if(mp instanceof IjkMediaPlayer){
            ijkMediaPlayer = (IjkMediaPlayer) mp;
        }else if(mp instanceof MediaPlayerProxy){
            MediaPlayerProxy proxy = (MediaPlayerProxy) mp;
            IMediaPlayer internal = proxy.getInternalMediaPlayer();
            if(internal instanceof IjkMediaPlayer){
                ijkMediaPlayer = (IjkMediaPlayer) internal;
            }
        }

        return ijkMediaPlayer;
    }

    /**
     * Example: a TextureMediaPlayer wrapping an IjkMediaPlayer gives "TextureMediaPlayer
     * <IjkMediaPlayer>", and a null player gives "null".
     */
    public static String describePlayer(IMediaPlayer mp){
        if(mp == null){
            return "null";
        }else if(mp instanceof TextureMediaPlayer){
            StringBuilder sb = new StringBuilder();
            sb.append("TextureMediaPlayer <");

            IMediaPlayer upstream = ((TextureMediaPlayer) mp).getInternalMediaPlayer();
            if(upstream == null){
                sb.append("null>");
            }else {
                sb.append(upstream.getClass().getSimpleName());
                sb.append(">");
            }

            return sb.toString();
        }else{
            return mp.getClass().getSimpleName();
        }
    }

    /**
     * The call is silently dropped when mp neither is nor directly wraps an IjkMediaPlayer.
     */
    public static void selectTrack(IMediaPlayer mp, int stream) {
        IjkMediaPlayer ijkMediaPlayer = getIjkPlayer(mp);
        if (ijkMediaPlayer == null)
            return;

        ijkMediaPlayer.selectTrack(stream);
    }

    public static void deselectTrack(IMediaPlayer mp, int stream) {
        IjkMediaPlayer ijkMediaPlayer = getIjkPlayer(mp);
        if (ijkMediaPlayer == null)
            return;

        ijkMediaPlayer.deselectTrack(stream);
    }

    public static int getSelectedTrack(IMediaPlayer mp, int trackType) {
        IjkMediaPlayer ijkMediaPlayer = getIjkPlayer(mp);
        // -1 means no Ijk player was found; otherwise the player's own answer is returned
        // unchanged.
        if (ijkMediaPlayer == null)
            return -1;

        return ijkMediaPlayer.getSelectedTrack(trackType);
    }
}
