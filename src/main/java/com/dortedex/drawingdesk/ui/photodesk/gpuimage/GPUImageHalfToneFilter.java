package com.dortedex.drawingdesk.ui.photodesk.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Black-and-white halftone: the image is cut into cells of the given size in output pixels, and
 * each cell shows a black dot whose size grows as the cell's colour gets darker.
 */
public class GPUImageHalfToneFilter extends GPUImageFilter {
    public static final String HALFTONE_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float fractionalWidthOfPixel;\n" +
            "uniform float aspectRatio;\n" +
            "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);\n" +
            "    vec2 samplePos = textureCoordinate - mod(textureCoordinate, sampleDivisor) + 0.5 * sampleDivisor;\n" +
            "    vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "    vec2 adjustedSamplePos = vec2(samplePos.x, (samplePos.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "    float distanceFromSamplePoint = distance(adjustedSamplePos, textureCoordinateToUse);\n" +
            "    vec3 sampledColor = texture2D(inputImageTexture, samplePos).rgb;\n" +
            "    float dotScaling = 1.0 - dot(sampledColor, W);\n" +
            "    float checkForPresenceWithinDot = 1.0 - step(distanceFromSamplePoint, (fractionalWidthOfPixel * 0.5) * dotScaling);\n" +
            "    gl_FragColor = vec4(vec3(checkForPresenceWithinDot), 1.0);\n" +
            "}";

    private int fractionalWidthOfPixelLocation;
    private int aspectRatioLocation;
    private float dotSize;

    /**
     * @param dotSize cell size in output pixels
     */
    public GPUImageHalfToneFilter(float dotSize) {
        super(NO_FILTER_VERTEX_SHADER, HALFTONE_FRAGMENT_SHADER);
        this.dotSize = dotSize;
    }

    @Override
    public void onInit() {
        super.onInit();
        fractionalWidthOfPixelLocation = GLES20.glGetUniformLocation(getProgram(), "fractionalWidthOfPixel");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // The cell size is kept in pixels, so it is a fraction of the width that the shader wants.
        setFloat(fractionalWidthOfPixelLocation, dotSize / width);
        setFloat(aspectRatioLocation, (float) height / width);
    }
}
