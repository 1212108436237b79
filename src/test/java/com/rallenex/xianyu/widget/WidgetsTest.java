/*
 * Robolectric tests for custom views: BorderLayout turns its XML attributes into a
 * GradientDrawable background, Divider takes a resource height unless given an exact one, and
 * DividerItemDecoration reserves room below each row and accepts only known orientations.
 */
package com.rallenex.xianyu.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallenex.BorderLayout;
import com.rallenex.xianyu.R;
import com.rallenex.xianyu.Wait;
import com.rallenex.xianyu.adapter.RemindAdapter;
import com.rallenex.xianyu.decoration.DividerItemDecoration;
import com.rallenex.xianyu.models.Remind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a BorderLayout with a fixed red border, 2dp width and green fill, varying only the
     * CornerRadius string.
     */
    private GradientDrawable border(String radius) {
        BorderLayout layout = new BorderLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.BorderColor, "#ff0000")
                .addAttribute(R.attr.BorderWidth, "2dp")
                .addAttribute(R.attr.BorderBackgroundColor, "#00ff00")
                .addAttribute(R.attr.CornerRadius, radius)
                .build());
        return (GradientDrawable) layout.getBackground();
    }

    @Test
    public void borderLayoutTakesFillAndRadiiFromAttributes() {
        GradientDrawable background = border("4,8");
        assertEquals(Color.GREEN, background.getColor().getDefaultColor());
        // GradientDrawable radii come as x and y pairs for top-left, top-right, bottom-right and
        // bottom-left, so "4,8" gives 4 to the first and third corners and 8 to the second and
        // fourth; the values are used without dp scaling.
        assertArrayEquals(new float[]{4, 4, 8, 8, 4, 4, 8, 8}, background.getCornerRadii(), 0f);
        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, border("1,2,3,4").getCornerRadii(), 0f);
        // Three values, or a value that is not a number, leave the corners without radii.
        assertNull(border("1,2,3").getCornerRadii());
        assertNull(border("1,x").getCornerRadii());
    }

    @Test
    public void dividerTakesItsHeightUnderWrapContent() {
        Divider divider = new Divider(context);
        // Under AT_MOST the divider uses the divider_height dimension; under EXACTLY 7 it takes 7.
        divider.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.divider_height), divider.getMeasuredHeight());
        divider.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(7, View.MeasureSpec.EXACTLY));
        assertEquals(7, divider.getMeasuredHeight());
    }

    @Test
    public void decorationLeavesRoomForTheDividerBelowEachRow() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Orientation 0 with the divider_0_5dp drawable; each of the two rows must get exactly the
        // drawable's intrinsic height as its bottom offset.
        list.addItemDecoration(new DividerItemDecoration(context, 0, R.drawable.divider_0_5dp));
        RemindAdapter adapter = new RemindAdapter(context);
        adapter.setReminds(Arrays.asList(new Remind(), new Remind()));
        list.setAdapter(adapter);
        Wait.layOut(list);
        int height = ContextCompat.getDrawable(context, R.drawable.divider_0_5dp).getIntrinsicHeight();
        // A zero height would let the check below pass trivially.
        assertTrue(height > 0);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(height, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(i)));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void decorationRefusesAnUnknownOrientation() {
        // Orientation 2 is rejected by the two-argument constructor.
        new DividerItemDecoration(context, 2);
    }
}
