/*
 * Builds a rectangular background of two stacked layers: a solid fill of the given color, with a
 * shader layer above it. The shader layer paints only through the ShaderFactory, which
 * ShapeDrawable asks for a shader sized to the drawable's bounds, as CenteredRadialGradient does.
 */
package com.solroro.vuse.ui.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class BackgroundFactory {

    public static Drawable create(int color, ShapeDrawable.ShaderFactory sf) {
        ShapeDrawable colorLayer = new ShapeDrawable(new RectShape());
        colorLayer.setDither(true);
        colorLayer.getPaint().setColor(color);
        colorLayer.getPaint().setAntiAlias(true);
        colorLayer.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        ShapeDrawable shaderLayer = new ShapeDrawable(new RectShape());
        shaderLayer.setDither(true);
        shaderLayer.getPaint().setAntiAlias(true);
        shaderLayer.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        // With a null factory the top layer is left without a shader.
        if (sf != null) {
            shaderLayer.setShaderFactory(sf);
        }

        // Layers are drawn in array order, so the shader layer paints over the color layer.
        return new LayerDrawable(new Drawable[]{colorLayer, shaderLayer});
    }
}
