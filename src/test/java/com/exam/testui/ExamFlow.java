/*
 * Chains the exam screens in the order a user reaches them. A category's test list is built from
 * an intent carrying catid and Title, and a row is brought into view and tapped. The mode dialog
 * that tap opens is then answered, and the intent the list records is fed back to Robolectric to
 * build the exam screen. The main looper is idled after each step that posts work, so callers
 * always see settled views and dialogs.
 */
package com.exam.testui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reaches the exam screens the way a user does: the test list of a category, a tap on a test and
 * the choice of practice (0) or time trial (1).
 */
final class ExamFlow {

    static TestsetViewActivity openList(int catid, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestsetViewActivity.class)
                .putExtra("catid", catid).putExtra("Title", title);
        return Robolectric.buildActivity(TestsetViewActivity.class, intent).setup().get();
    }

    /**
     * Uses a fixed 480 × 800 frame. RecyclerView binds only the rows that fit, so rows below that
     * height have no view holder until they are scrolled in.
     */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Taps the row at position and picks a mode; returns the exam intent the list started. */
    static Intent chooseTest(Activity list, int position, int mode) {
        RecyclerView rows = layOut((RecyclerView) list.findViewById(com.exam.spardhapariksha.R.id.recyclerTestset));
        // scrollToPosition only records the target. The second layOut performs the layout that
        // binds that row, so the holder lookup below finds it.
        rows.scrollToPosition(position);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        pick(mode);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Picks an item of the dialog shown last. */
    static void pick(int item) {
        // The latest dialog is the mode chooser opened by the row tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        // performItemClick calls the dialog list's item-click handling with that index, as a tap
        // on the row would. The idle then runs whatever the choice posted, such as starting the
        // exam screen.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
