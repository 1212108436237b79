/*
 * Draws a rectangular background for a FrameLayout from four XML attributes: fill colour, border
 * colour, border width and corner radii. Every constructor funnels into the three-argument one,
 * which reads the styled attributes into the fields and then builds one GradientDrawable from them
 * and sets it as the view background. Corner radii come from a comma-separated string of dp values
 * that parseCornerRadii expands into the eight floats a GradientDrawable takes. The fields are
 * read only during construction, so nothing here redraws the background afterwards.
 */
package com.rallenex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class BorderLayout extends FrameLayout {

    private int borderBackgroundColor;
    private int borderColor;
    private int borderWidth;
    private String cornerRadius;

    public BorderLayout(Context context) {
        this(context, null);
    }

    public BorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //read attrs
        TypedArray a = context.obtainStyledAttributes(attrs, BorderLayoutAttrs.BorderLayout, defStyleAttr, 0);
        // Only indices actually present in the TypedArray are visited, so absent attributes leave
        // their fields at defaults: 0 for the width and both colours, null for the radius string.
        final int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            if (index == BorderLayoutAttrs.BorderLayout_BorderColor) {
                borderColor = a.getColor(index, 0);
            } else if (index == BorderLayoutAttrs.BorderLayout_BorderWidth) {
                borderWidth = a.getDimensionPixelSize(index, borderWidth);
            } else if (index == BorderLayoutAttrs.BorderLayout_BorderBackgroundColor) {
                borderBackgroundColor = a.getColor(index, 0);
            } else if (index == BorderLayoutAttrs.BorderLayout_CornerRadius) {
                cornerRadius = a.getString(index);
            }
        }
        // The TypedArray goes back to the framework for reuse here, so no value may be read from
        // it after this line.
        a.recycle();

        //set background
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(borderWidth, borderColor);
        background.setColor(borderBackgroundColor);
        float[] radii = parseCornerRadii();
        // A null result means no radius was given or the string was rejected, and the drawable
        // keeps its default square corners.
        if (radii != null) {
            background.setCornerRadii(radii);
        }
        setBackgroundDrawable(background);
    }

    /**
     * Parses the comma separated dp values (1, 2 or 4 of them) into the 8 radii of a GradientDrawable.
     */
    private float[] parseCornerRadii() {
        if (!TextUtils.isEmpty(cornerRadius)) {
            final String[] split = cornerRadius.split(",");
            // String.split drops trailing empty pieces, so "4," counts as one value; any count
            // other than 1, 2 or 4 is logged and gives no radii.
            if (split.length != 1 && split.length != 2 && split.length != 4) {
                Log.e("BorderLayout", "the corner radius string is invalid");
                return null;
            }
            float[] q = new float[split.length];
            try {
                for (int i = 0; i < split.length; i++) {
                    // Each value is scaled from dp to pixels by display density; at a density of
                    // 2.0, "4,8" yields q = {8, 16}. Surrounding spaces are ignored by
                    // Float.parseFloat, but an empty piece, as in "4,,8,2", throws and is logged.
                    q[i] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(split[i]), getResources().getDisplayMetrics());
                }
            } catch (NumberFormatException e) {
                Log.e("BorderLayout", "the corner radius string is invalid");
                return null;
            }
            float[] result;
            switch (split.length) {
                case 1:
                    result = new float[]{q[0], q[0], q[0], q[0], q[0], q[0], q[0], q[0]};
                    break;
                case 2:
                    // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                    // so two values put the first on top-left and bottom-right and the second on
                    // the other two: {8,8,16,16,8,8,16,16}.
                    result = new float[]{q[0], q[0], q[1], q[1], q[0], q[0], q[1], q[1]};
                    break;
                case 4:
                    result = new float[]{q[0], q[0], q[1], q[1], q[2], q[2], q[3], q[3]};
                    break;
                default:
                    result = null;
            }
            return result;
        } else {
            return null;
        }
    }

}
