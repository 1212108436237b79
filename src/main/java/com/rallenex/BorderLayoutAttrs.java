/*
 * Lists the attribute resource ids that BorderLayout requests, with constants giving each
 * attribute's position in that array; obtainStyledAttributes returns values indexed by these
 * positions, so each constant must match its entry's order.
 */
package com.rallenex;

import com.rallenex.xianyu.R;

public final class BorderLayoutAttrs {
    public static final int[] BorderLayout = { R.attr.BorderColor, R.attr.BorderWidth, R.attr.BorderBackgroundColor, R.attr.CornerRadius};
    public static final int BorderLayout_BorderBackgroundColor = 2;
    public static final int BorderLayout_BorderColor = 0;
    public static final int BorderLayout_BorderWidth = 1;
    public static final int BorderLayout_CornerRadius = 3;
}
