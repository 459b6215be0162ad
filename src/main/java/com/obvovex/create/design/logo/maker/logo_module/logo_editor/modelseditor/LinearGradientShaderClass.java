/*
 * Builds linear gradient shaders from a fixed angle, colour array and stop positions. As a
 * ShapeDrawable shader factory, resize turns the drawable's size and the angle into start and end
 * points and repeats the gradient past them. getTextShader ignores the angle and clamps a gradient
 * along the text box diagonal. A selected flag is kept only for callers to read and set.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class LinearGradientShaderClass extends ShapeDrawable.ShaderFactory {
    private final String TAG = "LinearGradientShader";
    private final double gradientAngle;
    private final int[] colors;
    private final float[] positions;
    private boolean selected;

    public LinearGradientShaderClass(final Double gradientAngle, final int[] colors, final float[] positions) {
        this.gradientAngle = gradientAngle;
        this.colors = colors;
        this.positions = positions;
    }

    /**
     * Returns {startX, startY, endX, endY}, with the end placed one diagonal length from the start
     * along the angle. For example, w=3, h=4 at 180 degrees gives diagonal 5 and cX=-5, so the
     * start moves to x=3 and the end to -2, giving {3, 0, -2, ~0}.
     */
    private float[] getXY(final int w, final int h) {
        final double gradAngle = Math.toRadians(gradientAngle);
        final double diagonal = Math.sqrt((h * h) + (w * w));
        float cX = (float) (Math.cos(gradAngle) * diagonal);
        float cY = (float) (Math.sin(gradAngle) * diagonal);

        float x = 0f;
        float y = 0f;

        if (cX < 0.0) { // gradient points left: start from the right edge
            x = w;
            cX += x;
        }

        if (cY < 0.0) { // gradient points up: start from the bottom edge
            y = h;
            cY += y;
        }

        return new float[]{x, y, cX, cY};
    }

    public Shader getTextShader(int textWidth, int textHeight) {
        // Runs from top-left to bottom-right of the given size, and edge colours extend beyond it.
        return new LinearGradient(0, 0, textWidth, textHeight, colors, positions, Shader.TileMode.CLAMP);
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public Shader resize(int width, int height) {
        float[] xyFloat = getXY(width, height);
        // REPEAT restarts the colour sequence beyond the computed end point.
        return new LinearGradient(xyFloat[0], xyFloat[1], xyFloat[2], xyFloat[3], colors, positions, Shader.TileMode.REPEAT);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
