/*
 * Checks that BoxLinearLayout and BoxRelativeLayout build a GradientDrawable background from their
 * attributes: a solid colour with one corner radius, per-corner radii, a two-colour gradient and
 * its orientation. attrs turns alternating id-and-value strings into an AttributeSet, so each view
 * is constructed directly without a layout file.
 */
package com.torravio.app.task.jtrw.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import com.torravio.app.task.jtrw.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The box layouts draw their background from their box_layout attributes. */
@RunWith(RobolectricTestRunner.class)
public class BoxLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Pairs are read as resource id then value, so ("" + R.attr.topleft, "4px") adds one
     * attribute; an odd count would make pairs[i + 1] run past the array.
     */
    private static AttributeSet attrs(String... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute(Integer.parseInt(pairs[i]), pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void aFilledBoxTakesItsColoursAndCornersAndAGradientItsTwoColours() {
        BoxLinearLayout box = new BoxLinearLayout(activity, attrs(
                "" + R.attr.boxroundedSize, "8px", "" + R.attr.backgroudColor, "#ff336699", "" + R.attr.boxColor, "#ffcc0000"));
        GradientDrawable background = (GradientDrawable) box.getBackground();
        // backgroudColor sets the fill; boxColor is also given but is not what getColor reports.
        assertEquals(0xff336699, background.getColor().getDefaultColor());
        assertEquals(8f, background.getCornerRadius(), 0f);

        // per-corner radii win over the one radius
        BoxRelativeLayout corners = new BoxRelativeLayout(activity, attrs("" + R.attr.topleft, "4px", "" + R.attr.bottomright, "2px"));
        // GradientDrawable radii run in x,y pairs top-left, top-right, bottom-right, bottom-left,
        // so 4px top-left and 2px bottom-right give {4,4,0,0,2,2,0,0}.
        assertArrayEquals(new float[]{4, 4, 0, 0, 2, 2, 0, 0}, ((GradientDrawable) corners.getBackground()).getCornerRadii(), 0f);

        BoxLinearLayout gradient = new BoxLinearLayout(activity, attrs(
                "" + R.attr.gradient, "true", "" + R.attr.leftColor, "#ffff0000", "" + R.attr.rightColor, "#ff0000ff"));
        // With gradient true, leftColor and rightColor become the gradient's two colours in that
        // order.
        assertArrayEquals(new int[]{0xffff0000, 0xff0000ff}, ((GradientDrawable) gradient.getBackground()).getColors());

        BoxRelativeLayout across = new BoxRelativeLayout(activity, attrs(
                "" + R.attr.gradient, "true", "" + R.attr.orient, "1", "" + R.attr.leftColor, "#ff00ff00", "" + R.attr.rightColor, "#ff000000"));
        // orient 1 gives a left-to-right gradient.
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, ((GradientDrawable) across.getBackground()).getOrientation());
    }
}
