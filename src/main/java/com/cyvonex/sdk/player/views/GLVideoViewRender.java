/*
 * An OpenGL ES 2.0 renderer that converts planar YUV video to RGB on the GPU, reading each plane
 * from its own single-channel texture. When the surface is created, onSurfaceCreated first builds
 * three textures with texTureSetup and then compiles and links the shader program with
 * shaderSetup. The sampler uniforms are pointed at texture units 0, 1 and 2, which are the units
 * texTureSetup binds the Y, U and V textures to, so both methods must keep that mapping. All GL
 * calls here need a current context, which GLSurfaceView provides inside its Renderer callbacks.
 */
package com.cyvonex.sdk.player.views;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLVideoViewRender implements GLSurfaceView.Renderer {

    public static final String TAG = "GLVideoViewRender";
    /**
     * Three texture names in Y, U, V order, where index i is bound on texture unit i; the field is
     * null until texTureSetup first runs.
     */
    public IntBuffer _texture_YUV;
    /**
     * Handle of the linked program, which shaderSetup also leaves in use.
     */
    public int program;
    /**
     * Vertex stage that passes the position through as clip-space coordinates and forwards the
     * texture coordinate to the fragment stage.
     */
    public static final String vsh = "attribute vec4 position;\n" +
            "attribute vec2 TexCoordIn;\n" +
            "varying vec2 TexCoordOut;\n" +
            "\n" +
            "void main(void)\n" +
            "{\n" +
            "gl_Position = position;\n" +
            "TexCoordOut = TexCoordIn;\n" +
            "}";

    /**
     * Each plane is read from the red channel because a single-channel upload stores the byte
     * there; subtracting 0.5 centres U and V on zero. mat3 fills column by column, so R = Y +
     * 1.13983 V, G = Y - 0.39465 U - 0.58060 V and B = Y + 2.03211 U. For example, samples Y=0.5,
     * U=0.5, V=0.5 give yuv (0.5, 0, 0), which becomes grey rgb (0.5, 0.5, 0.5).
     */
    public static final String fsh = "varying lowp vec2 TexCoordOut;\n" +
            "\n" +
            "uniform sampler2D SamplerY;\n" +
            "uniform sampler2D SamplerU;\n" +
            "uniform sampler2D SamplerV;\n" +
            "\n" +
            "void main(void)\n" +
            "{\n" +
            "mediump vec3 yuv;\n" +
            "lowp vec3 rgb;\n" +
            "\n" +
            "yuv.x = texture2D(SamplerY, TexCoordOut).r;\n" +
            "yuv.y = texture2D(SamplerU, TexCoordOut).r - 0.5;\n" +
            "yuv.z = texture2D(SamplerV, TexCoordOut).r - 0.5;\n" +
            "\n" +
            "rgb = mat3( 1,       1,         1,\n" +
            "0,       -0.39465,  2.03211,\n" +
            "1.13983, -0.58060,  0) * yuv;\n" +
            "\n" +
            "gl_FragColor = vec4(rgb, 1);\n" +
            "\n" +
            "}";

    /**
     * Creates a shader of the given type, attaches the source, compiles it and returns the handle;
     * glCreateShader returns 0 on failure.
     */
    public static int loadShader(int type, String shaderCode) {

        int shader = GLES20.glCreateShader(type);

        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }


    private void shaderSetup() {

        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vsh);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fsh);


        // Both shaders must be attached before linking, because the program takes its stages from
        // what is attached at link time.
        program = GLES20.glCreateProgram();

        GLES20.glAttachShader(program, vertexShader);

        GLES20.glAttachShader(program, fragmentShader);

        GLES20.glLinkProgram(program);

        // glUniform1i writes to the program currently in use, so the program has to be made
        // current before the sampler assignments below.
        GLES20.glUseProgram(program);

        int _ySampler, _uSampler, _vSampler;
        _ySampler = GLES20.glGetUniformLocation(program, "SamplerY");

        _uSampler = GLES20.glGetUniformLocation(program, "SamplerU");
        _vSampler = GLES20.glGetUniformLocation(program, "SamplerV");
        // These unit numbers must match the GL_TEXTUREn units that texTureSetup binds: Y on 0, U
        // on 1, V on 2.
        GLES20.glUniform1i(_ySampler, 0);
        GLES20.glUniform1i(_uSampler, 1);
        GLES20.glUniform1i(_vSampler, 2);
    }

    /**
     * Frees any previous textures, generates three new names, and gives each one linear filtering
     * and clamp-to-edge wrapping on its own unit. Clamp-to-edge combined with a minification
     * filter that uses no mipmaps lets ES 2.0 sample textures whose sizes are not powers of two.
     */
    private void texTureSetup() {
        // Running this again, for example after the surface is recreated, first releases the
        // earlier names.
        if (_texture_YUV != null) {
            GLES20.glDeleteTextures(3, _texture_YUV);
        }
        _texture_YUV = IntBuffer.allocate(3);

        GLES20.glGenTextures(3, _texture_YUV);

        // Zero is never a valid texture name, so if any plane's name is zero the method logs and
        // returns without configuring any unit.
        if (_texture_YUV.get(0) == 0 || _texture_YUV.get(1) == 0 || _texture_YUV.get(2) == 0) {
            Log.e(TAG, "glGenTextures failed!!!!");
            return;
        }

        // The active unit decides which unit the following bind and parameter calls affect.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _texture_YUV.get(0));
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);


        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _texture_YUV.get(1));
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _texture_YUV.get(2));
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
    }


    /**
     * Reads _texture_YUV, so texTureSetup must have run first; otherwise the get calls throw a
     * NullPointerException.
     */
    public void displayYUVI420Data(byte[] data, int width, int height) {

        byte[] u = new byte[width * height * 3 / 2];

        byte[] v = data.clone();

        setVertexAttributeWidth(width, height);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _texture_YUV.get(1));

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _texture_YUV.get(2));

        render();
    }

    /**
     * Textures are created before the shader program; shaderSetup only assigns unit numbers and
     * does not depend on the texture names.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        texTureSetup();
        shaderSetup();

    }

    private void setVertexAttributeWidth(int width, int height) {

    }

    private void render() {

    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }
}
