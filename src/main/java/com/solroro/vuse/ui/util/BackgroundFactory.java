package com.solroro.vuse.ui.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class BackgroundFactory {

    /**
     * Stacks a solid colour rectangle under a rectangle painted by the shader from sf, so the
     * gradient draws over the base colour.
     */
    public static Drawable create(int color, ShapeDrawable.ShaderFactory sf) {
        ShapeDrawable color1 = new ShapeDrawable(new RectShape());
        color1.setDither(true);
        color1.getPaint().setColor(color);
        color1.getPaint().setAntiAlias(true);
        color1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        ShapeDrawable shader = new ShapeDrawable(new RectShape());
        shader.setDither(true);
        shader.getPaint().setAntiAlias(true);
        shader.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        // With a null sf the top layer gets no shader factory.
        if (sf != null) {
            shader.setShaderFactory(sf);
        }

        return new LayerDrawable(new Drawable[]{color1, shader});
    }
}
