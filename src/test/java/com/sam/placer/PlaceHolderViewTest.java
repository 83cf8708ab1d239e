package com.sam.placer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's lists are holder objects in a PlaceHolderView: each shown row binds its holder's
 * views, position, clicks and resolve method, and the list follows adds and removals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceHolderViewTest {

    @Layout(android.R.layout.simple_list_item_1)
    static class Row {
        final String label;
        int clicks;

        @View(android.R.id.text1)
        TextView text;

        @Position
        int position = -1;

        Row(String label) {
            this.label = label;
        }

        @Resolve
        private void onResolved() {
            text.setText(label + "@" + position);
        }

        @Click(android.R.id.text1)
        private void onClick() {
            clicks++;
        }
    }

    private static void layOut(PlaceHolderView list) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void rowsBindTheirHoldersAndFollowTheList() {
        PlaceHolderView list = new PlaceHolderView(RuntimeEnvironment.getApplication());
        Row first = new Row("a");
        Row second = new Row("b");
        list.addView(first);
        list.addView(second);
        layOut(list);

        assertEquals("a@0", first.text.getText().toString());
        assertEquals("b@1", second.text.getText().toString());
        assertSame(list.getChildAt(1).findViewById(android.R.id.text1), second.text);
        second.text.performClick();
        assertEquals(0, first.clicks);
        assertEquals(1, second.clicks);

        // Removing the first row moves the second up: bound again, it gets position 0.
        list.removeView(first);
        layOut(list);
        assertEquals(1, list.getViewResolverCount());
        assertEquals("b@0", second.text.getText().toString());

        // A new layout manager keeps the rows; removeAllViews empties the list.
        list.setLayoutManager(new PlaceHolderZoomOutAnimation(RuntimeEnvironment.getApplication(), 0, false));
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        list.removeAllViews();
        layOut(list);
        assertEquals(0, list.getChildCount());
        assertTrue(list.getAllViewResolvers().isEmpty());
    }
}
