package com.solroro.vuse.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * Result is a power of two, and 1 for an image no larger than requested. For example,
     * 4000x3000 with 500x500 requested gives halves of 2000x1500. Then 1000x750 is still above
     * 500, 500x375 is not, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;

        int inSampleSize = 1;

        if (outHeight > reqHeight || outWidth > reqWidth) {

            final int halfHeight = outHeight / 2;
            final int halfWidth = outWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resource,
                                                         int sampleSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Values below 1 are raised to 1, which decodes at full size.
        options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resource, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res,
                                                         int resource,
                                                         int reqWidth,
                                                         int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeResource(res, resource, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // This must be false again, or the decode below returns no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resource, options);
    }
}
