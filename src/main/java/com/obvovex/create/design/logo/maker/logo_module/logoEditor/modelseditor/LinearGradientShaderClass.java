/*
 * Supplies a ShapeDrawable with a linear gradient at a set angle: resize gets the drawable's size,
 * getXY turns the angle into start and end points, and the shader repeats past them. getTextShader
 * instead gives a fixed top-left to bottom-right gradient, and selected is a plain flag kept for
 * callers.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class LinearGradientShaderClass extends ShapeDrawable.ShaderFactory {
    private final String TAG = "LinearGradientShader";
    private final double gradientAngle;
    private final int[] colors;
    private final float[] positions;

    private boolean selected;


    public LinearGradientShaderClass(Double gradientAngle, int[] colors, float[] positions) {
        this.gradientAngle = gradientAngle;
        this.colors = colors;
        this.positions = positions;
    }

    @Override
    public Shader resize(int width, int height) {
        float[] XY = getXY(width, height);
        return new LinearGradient(XY[0], XY[1], XY[2], XY[3], colors, positions, Shader.TileMode.REPEAT);
    }
    /**
     * The end point lies one diagonal away from the origin along the angle, and a negative
     * component moves the start to the far edge. For 300x400 the diagonal is 500, so 0° gives
     * (0,0) to (500,0) and 180° gives (300,0) to (-200,0).
     */
    private float[] getXY(int width, int height) {
        double v = Math.toRadians(gradientAngle);
        double distance = Math.sqrt(width * width + height * height);
        float toX = (float) (Math.cos(v) * distance);
        float toY = (float) (Math.sin(v) * distance);
        float fromX = 0;
        float fromY = 0;

        if (toX < 0) {
            fromX = width;
            toX += fromX;
        }
        if (toY < 0) {
            fromY = height;
            toY += fromY;
        }
        return new float[]{fromX, fromY, toX, toY};
    }
    public Shader getTextShader(int width, int height) {
        return new LinearGradient(0, 0, width, height,colors, positions, Shader.TileMode.CLAMP);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
