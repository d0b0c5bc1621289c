/*
 * Tests the settings screen and the language list. The settings tests check what connect_wifi,
 * change_lang and back start, how the shared timer flag changes, and how
 * onRequestPermissionsResult with code 2000 answers grants, plain denials and denials with a
 * rationale. The language tests lay the list out so its rows exist, read each row's name, flag and
 * arrow, and tap rows to check the locale, the "arab" preference and the restart of MainActivity1.
 */
package com.selrovan.screenmirroring;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.selrovan.screenmirroring.StartAndMenuTest.layOut;
import static com.selrovan.screenmirroring.StartAndMenuTest.nextScreen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLanguageTest {
    /**
     * The two location permissions, in the order connect_wifi asks for them.
     */
    static final String[] BOTH = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    /**
     * Both denied, matching BOTH element by element.
     */
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void settingsOpensWifiWithPermissionRequestLanguageAndBack() {
        // The flag starts at "true" here; the change_lang tap below must leave it at "false".
        GlobalClass.getInstance().setTimer("true");
        AfterSettingActivity settings = Robolectric.buildActivity(AfterSettingActivity.class).setup().get();
        settings.findViewById(R.id.connect_wifi).performClick();
        assertEquals(ConnectWifiActivity.class.getName(), nextScreen(settings));
        // connect_wifi both starts ConnectWifiActivity and requests both permissions with request
        // code 2000.
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(2000, request.requestCode);
        assertArrayEquals(BOTH, request.requestedPermissions);

        settings.findViewById(R.id.change_lang).performClick();
        assertEquals("false", GlobalClass.getInstance().getTimer());
        assertEquals(ChangeLangActivity.class.getName(), nextScreen(settings));
        settings.findViewById(R.id.back).performClick();
        assertEquals(MainActivity1.class.getName(), nextScreen(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deniedLocationShowsDialogWithRationaleElseToast() {
        AfterSettingActivity settings = Robolectric.buildActivity(AfterSettingActivity.class).setup().get();
        // With both granted, neither a dialog nor a toast follows.
        settings.onRequestPermissionsResult(2000, BOTH,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A denial with no rationale to show gives only the settings toast.
        settings.onRequestPermissionsResult(2000, BOTH, DENIED);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once the shadow says a rationale should be shown for fine location, the same denial
        // opens an AlertDialog instead of the toast.
        shadowOf(settings.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        settings.onRequestPermissionsResult(2000, BOTH, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission required for this app",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Still null, because the results were fed in directly and the dialog itself must not ask.
        assertNull(shadowOf(settings).getLastRequestedPermission());
        // The positive button asks again with code 2000 once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, shadowOf(settings).getLastRequestedPermission().requestCode);
    }

    static RecyclerView laidOutList(ChangeLangActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // 5000 px of height lets the list build its rows down to position 22. A row that is not
        // laid out has no view holder, and findViewHolderForAdapterPosition returns null for it.
        layOut(list, 5000);
        return list;
    }

    static void tap(RecyclerView list, int position) {
        // row is null, and the next line throws, unless the list was laid out first through
        // laidOutList.
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at one point (x 10, the row's vertical middle) with no move
        // between them, so the list sees a tap, not a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10f, y, 0));
    }

    @Test
    public void languageListShowsNamesFlagsAndArrow() {
        ChangeLangActivity activity = Robolectric.buildActivity(ChangeLangActivity.class).setup().get();
        RecyclerView list = laidOutList(activity);
        // 23 languages: French sits at 6 and Vietnamese is last at 22.
        assertEquals(23, list.getAdapter().getItemCount());
        CountryFlagAdapter.ItemViewHolder french = (CountryFlagAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(6);
        assertEquals("French", french.nameText.getText().toString());
        // getCreatedFromResId gives the drawable resource the background was loaded from.
        assertEquals(R.drawable.french_icon, shadowOf(french.flagIcon.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_keyboard_arrow_right_black_24dp,
                shadowOf(french.arrowIcon.getBackground()).getCreatedFromResId());
        CountryFlagAdapter.ItemViewHolder last = (CountryFlagAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(22);
        assertEquals("Vietnamese", last.nameText.getText().toString());
        assertEquals(R.drawable.vietnam, shadowOf(last.flagIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void arabicLocaleGetsTheLeftChevron() {
        Locale before = Locale.getDefault();
        // The JVM default locale is shared by every test, so the finally block restores it
        // whatever happens.
        Locale.setDefault(new Locale("ar"));
        try {
            ChangeLangActivity activity = Robolectric.buildActivity(ChangeLangActivity.class).setup().get();
            CountryFlagAdapter.ItemViewHolder first = (CountryFlagAdapter.ItemViewHolder) laidOutList(activity).findViewHolderForAdapterPosition(0);
            // Under Arabic the row arrow is the left chevron.
            assertEquals(R.drawable.ic_chevron_left_black_24dp, shadowOf(first.arrowIcon.getBackground()).getCreatedFromResId());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void tappingALanguageSetsTheLocaleAndRestartsTheMenu() {
        ChangeLangActivity activity = Robolectric.buildActivity(ChangeLangActivity.class).setup().get();
        // Row 6 is French: the locale becomes "fr", "arab" is set to "no", MainActivity1 restarts
        // and this screen finishes.
        tap(laidOutList(activity), 6);
        assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals("no", activity.prefs.getString("arab", null));
        assertEquals(MainActivity1.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(ChangeLangActivity.class).setup().get();
        // Row 0 gives the "ar" locale and sets "arab" to "yes".
        tap(laidOutList(activity), 0);
        assertEquals("ar", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals("yes", activity.prefs.getString("arab", null));
        assertEquals(MainActivity1.class.getName(), nextScreen(activity));
    }

    @Test
    public void languageBackOpensSettings() {
        ChangeLangActivity activity = Robolectric.buildActivity(ChangeLangActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertEquals(AfterSettingActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }
}
