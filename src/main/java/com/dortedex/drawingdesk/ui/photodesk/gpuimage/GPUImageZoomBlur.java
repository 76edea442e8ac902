/*
 * The blur centre is fixed at the middle of the texture, and both uniforms are set once in onInit.
 * This class has no setter, so blurSize cannot change after construction. The shader takes nine
 * samples: the pixel itself and four on each side along the line to the centre. Their weights are
 * 0.18 plus 0.15, 0.12, 0.09 and 0.05 per side, which add up to exactly 1.0.
 */
package com.dortedex.drawingdesk.ui.photodesk.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Zoom blur around the centre of the image: each pixel averages samples taken along the line
 * towards the centre, more of them the larger the blur size (1 is light, 3 is strong).
 */
public class GPUImageZoomBlur extends GPUImageFilter {
    /**
     * Each offset step is 1/100 of the vector to the centre, times blurSize. At coordinate (0.1,
     * 0.5) with blurSize 2, the step is (0.008, 0), so the samples span x from 0.068 to 0.132. A
     * pixel at the centre gets a zero offset and stays sharp.
     */
    public static final String ZOOM_BLUR_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 blurCenter;\n" +
            "uniform float blurSize;\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 samplingOffset = 1.0 / 100.0 * (blurCenter - textureCoordinate) * blurSize;\n" +
            "    vec4 fragmentColor = texture2D(inputImageTexture, textureCoordinate) * 0.18;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + samplingOffset) * 0.15;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + (2.0 * samplingOffset)) * 0.12;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + (3.0 * samplingOffset)) * 0.09;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate + (4.0 * samplingOffset)) * 0.05;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - samplingOffset) * 0.15;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - (2.0 * samplingOffset)) * 0.12;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - (3.0 * samplingOffset)) * 0.09;\n" +
            "    fragmentColor += texture2D(inputImageTexture, textureCoordinate - (4.0 * samplingOffset)) * 0.05;\n" +
            "    gl_FragColor = fragmentColor;\n" +
            "}";

    private int blurCenterLocation;
    private int blurSizeLocation;
    /**
     * Blur strength from the constructor, sent once in onInit.
     */
    private float blurSize;

    public GPUImageZoomBlur(float blurSize) {
        super(NO_FILTER_VERTEX_SHADER, ZOOM_BLUR_FRAGMENT_SHADER);
        this.blurSize = blurSize;
    }

    @Override
    public void onInit() {
        super.onInit();
        blurCenterLocation = GLES20.glGetUniformLocation(getProgram(), "blurCenter");
        blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
        // Texture coordinates run from 0 to 1, so (0.5, 0.5) is the middle of the image, and
        // samples spread wider the further a pixel lies from it.
        setFloatVec2(blurCenterLocation, new float[]{0.5f, 0.5f});
        setFloat(blurSizeLocation, blurSize);
    }
}
