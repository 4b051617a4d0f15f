/*
 * Supplies ShapeDrawable with a radial gradient centered in its current bounds, going from the
 * start color at the center to the end color at the edge.
 */
package com.solroro.vuse.ui.util;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class CenteredRadialGradient extends ShapeDrawable.ShaderFactory {

    private final int mStartColor;
    private final int mEndColor;

    public CenteredRadialGradient(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // For 400x800 bounds the center is (200, 400) and the radius is 300; CLAMP keeps the end
        // color past the radius.
        return new RadialGradient(width / 2, height / 2, Math.round(width * .75),
                mStartColor, mEndColor, Shader.TileMode.CLAMP);
    }
}
