/*
 * Draws video frames onto a GLSurfaceView. Callers first size the plane buffers with update(w, h).
 * They then pass each frame's planes to update(y, u, v), which copies them under the renderer's
 * lock and asks for a render. On the GL thread, onDrawFrame takes the same lock while it uploads
 * the planes to textures, so an upload never sees a half-copied frame. onSurfaceCreated builds the
 * program and textures, and onSurfaceChanged fits the viewport to the surface.
 */
package com.cyvonex.sdk.player.opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws I420 frames: the Y, U and V planes go into three luminance textures and a shader turns
 * them into RGB on a full-surface quad.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  gl_Position = vPosition;\n"
            + "  tc = aTexCoord;\n"
            + "}\n";

    /**
     * Luminance textures put the byte in r. U and V are shifted to centre on 0 before the
     * YUV-to-RGB step, so y=0.5 with u=v=0.5 gives grey (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  float y = texture2D(tex_y, tc).r;\n"
            + "  float u = texture2D(tex_u, tc).r - 0.5;\n"
            + "  float v = texture2D(tex_v, tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";

    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Uses the same vertex order as VERTICES with t flipped. The bottom corners get t=1 because
     * the first uploaded row, which is the image's top, lands at t=0.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    public GLSurfaceView targetSurface;
    public int videoWidth, videoHeight;
    /**
     * Null until update(w, h) first allocates them; onDrawFrame draws nothing while y is null.
     */
    public ByteBuffer y, u, v;

    private int program;
    private final int[] textures = new int[3];
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);

    public GLFrameRenderer(GLSurfaceView surface) {
        targetSurface = surface;
    }

    /**
     * Sizes the plane buffers for frames of w x h; a new size drops the previous planes.
     */
    public synchronized void update(int w, int h) {
        // Reallocates only when the size changes. For example, 640x480 gives a 307200-byte Y plane
        // and 76800-byte U and V planes, since I420 halves both chroma dimensions. A first call
        // with 0x0 allocates nothing, because the fields already start at 0.
        if (w != videoWidth || h != videoHeight) {
            videoWidth = w;
            videoHeight = h;
            y = ByteBuffer.allocate(w * h);
            u = ByteBuffer.allocate(w * h / 4);
            v = ByteBuffer.allocate(w * h / 4);
        }
    }

    /**
     * Takes the planes of the next frame and asks the surface to draw it.
     */
    public void update(byte[] ydata, byte[] udata, byte[] vdata) {
        // update(w, h) must have run first, and each array must fit its buffer, or put throws.
        // clear() rewinds so each frame is written from the start.
        synchronized (this) {
            y.clear();
            u.clear();
            v.clear();
            y.put(ydata, 0, ydata.length);
            u.put(udata, 0, udata.length);
            v.put(vdata, 0, vdata.length);
        }
        targetSurface.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GLSurfaceView calls this again when the context is recreated, so the program and
        // textures are rebuilt each time.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        GLES20.glGenTextures(3, textures, 0);
        // Linear filtering without mipmaps plus clamp-to-edge wrapping, the settings ES 2.0 needs
        // for non-power-of-two sizes such as 320x240.
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            if (y == null) {
                return;
            }
            GLES20.glUseProgram(program);
            upload(0, "tex_y", y, videoWidth, videoHeight);
            // Chroma planes upload at half width and height, for example 320x240 for a 640x480
            // frame.
            upload(1, "tex_u", u, videoWidth / 2, videoHeight / 2);
            upload(2, "tex_v", v, videoWidth / 2, videoHeight / 2);
        }
        int position = GLES20.glGetAttribLocation(program, "vPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes is two floats per vertex, that is one x,y or s,t pair.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload(int unit, String sampler, ByteBuffer plane, int w, int h) {
        // put left the position at the end of the data, so it is rewound before GL reads the
        // plane.
        plane.position(0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
