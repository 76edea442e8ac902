/*
 * Each fragment finds the centre of its cell and measures its distance to it after stretching y by
 * the aspect ratio, so that dots come out round and not oval. It keeps the centre colour only
 * within half a cell times the dot scaling. Cell width in texture units is dotSize/width,
 * recomputed on every output size change. The scaling uniform is set once in onInit.
 */
package com.dortedex.drawingdesk.ui.photodesk.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Polka dots: the image is cut into cells of the given size in output pixels, and each cell shows
 * a round dot in the colour at its centre on a black ground.
 */
public class GPUImagePolkaDotFilter extends GPUImageFilter {
    /**
     * With dotSize 20 on 400 x 800, fractionalWidthOfPixel is 0.05 and aspectRatio is 2. A cell is
     * then 0.05 wide and 0.025 tall in texture units, which is 20 pixels each way. Outside the dot
     * the colour is multiplied by 0, but the source alpha is kept.
     */
    public static final String POLKA_DOT_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform float fractionalWidthOfPixel;\n" +
            "uniform float aspectRatio;\n" +
            "uniform float dotScaling;\n" +
            "void main()\n" +
            "{\n" +
            "    vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);\n" +
            "    vec2 samplePos = textureCoordinate - mod(textureCoordinate, sampleDivisor) + 0.5 * sampleDivisor;\n" +
            "    vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "    vec2 adjustedSamplePos = vec2(samplePos.x, (samplePos.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "    float distanceFromSamplePoint = distance(adjustedSamplePos, textureCoordinateToUse);\n" +
            "    float checkForPresenceWithinDot = step(distanceFromSamplePoint, (fractionalWidthOfPixel * 0.5) * dotScaling);\n" +
            "    vec4 inputColor = texture2D(inputImageTexture, samplePos);\n" +
            "    gl_FragColor = vec4(inputColor.rgb * checkForPresenceWithinDot, inputColor.a);\n" +
            "}";

    /**
     * Dot radius as a share of half a cell; a value below 1 leaves a black gap between
     * neighbouring dots.
     */
    private static final float DOT_SCALING = 0.9f;
    private int fractionalWidthOfPixelLocation;
    private int aspectRatioLocation;
    private int dotScalingLocation;
    /**
     * Cell size in output pixels; it is only turned into a fraction when the output size is known.
     */
    private float dotSize;

    /**
     * @param dotSize cell size in output pixels
     */
    public GPUImagePolkaDotFilter(float dotSize) {
        super(NO_FILTER_VERTEX_SHADER, POLKA_DOT_FRAGMENT_SHADER);
        this.dotSize = dotSize;
    }

    @Override
    public void onInit() {
        super.onInit();
        fractionalWidthOfPixelLocation = GLES20.glGetUniformLocation(getProgram(), "fractionalWidthOfPixel");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
        dotScalingLocation = GLES20.glGetUniformLocation(getProgram(), "dotScaling");
        // Scaling never changes after init, so it is sent here rather than on each resize.
        setFloat(dotScalingLocation, DOT_SCALING);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // Cell width in texture units: 20 / 400 = 0.05 for dotSize 20 on a 400-wide output.
        setFloat(fractionalWidthOfPixelLocation, dotSize / width);
        // Height over width, which the shader uses to measure vertical distances in the same units
        // as horizontal ones.
        setFloat(aspectRatioLocation, (float) height / width);
    }
}
