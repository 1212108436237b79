package com.rallenex;

public final class BorderLayoutAttrs {
    public static final int[] BorderLayout = { 2130772007, 2130772008, 2130772009, 2130772010};
    public static final int BorderLayout_BorderBackgroundColor = 2;
    public static final int BorderLayout_BorderColor = 0;
    public static final int BorderLayout_BorderWidth = 1;
    public static final int BorderLayout_CornerRadius = 3;
}
