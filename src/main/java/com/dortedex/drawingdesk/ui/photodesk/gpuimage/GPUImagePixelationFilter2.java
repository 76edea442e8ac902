/*
 * The block size is kept in output pixels, and onOutputSizeChanged supplies 1/width and 1/height
 * so the shader turns it into texture units. onInit looks up the three uniform locations and then
 * pushes the stored block size, so the block size must not reach the shader before the program
 * exists. setPixel can change the size later, and it also updates the field that a later onInit
 * reapplies.
 */
package com.dortedex.drawingdesk.ui.photodesk.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Pixelates the image into square blocks of the given size in output pixels, each block taking the
 * colour at its centre.
 */
public class GPUImagePixelationFilter2 extends GPUImageFilter {
    /**
     * With pixel 10 on a 1000-wide output, dx is 0.01. For uv.x 0.237, floor gives 23, so coord.x
     * is 0.01 × 23.5 = 0.235, the centre of block 23. Alpha is forced to 1.
     */
    public static final String PIXELATION_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float pixel;\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 uv = textureCoordinate.xy;\n" +
            "    float dx = pixel * imageWidthFactor;\n" +
            "    float dy = pixel * imageHeightFactor;\n" +
            "    vec2 coord = vec2(dx * (floor(uv.x / dx) + 0.5), dy * (floor(uv.y / dy) + 0.5));\n" +
            "    gl_FragColor = vec4(texture2D(inputImageTexture, coord).rgb, 1.0);\n" +
            "}";

    /**
     * Uniform locations, valid only after onInit has run on the GL program.
     */
    private int imageWidthFactorLocation;
    private int imageHeightFactorLocation;
    private int pixelLocation;
    /**
     * Block size in output pixels, from the constructor or setPixel.
     */
    private float pixel;

    public GPUImagePixelationFilter2(float pixel) {
        super(NO_FILTER_VERTEX_SHADER, PIXELATION_FRAGMENT_SHADER);
        this.pixel = pixel;
    }

    @Override
    public void onInit() {
        super.onInit();
        imageWidthFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageWidthFactor");
        imageHeightFactorLocation = GLES20.glGetUniformLocation(getProgram(), "imageHeightFactor");
        pixelLocation = GLES20.glGetUniformLocation(getProgram(), "pixel");
        // Sends the constructor's value once its location is known; before onInit the location
        // field still holds its default 0.
        setPixel(pixel);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // Reciprocals turn pixel counts into texture units: on a 1000 x 500 output, one pixel is
        // 0.001 across and 0.002 down.
        setFloat(imageWidthFactorLocation, 1.0f / width);
        setFloat(imageHeightFactorLocation, 1.0f / height);
    }

    /**
     * Stores the size first, so a later onInit sends this newest value rather than the
     * constructor's.
     */
    public void setPixel(final float pixel) {
        this.pixel = pixel;
        setFloat(pixelLocation, this.pixel);
    }
}
