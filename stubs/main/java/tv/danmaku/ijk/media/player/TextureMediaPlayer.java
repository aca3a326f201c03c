// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.TextureMediaPlayer (served by no registry): a
// proxy that in the library also keeps the player's SurfaceTexture; this stand-in renders nothing, so
// it is the plain proxy.
package tv.danmaku.ijk.media.player;

public class TextureMediaPlayer extends MediaPlayerProxy {

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        super(backEndMediaPlayer);
    }
}
