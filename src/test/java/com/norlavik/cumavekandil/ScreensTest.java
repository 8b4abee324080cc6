/*
 * Drives each message screen through Robolectric, one run per row of screens(), giving the
 * activity class, its launcher label, the id of its text view, its string array and the index of
 * its final message. Setup registers media info for the raw sound so the screen's player can
 * start, finds the launcher entry by label and checks it opens the expected class, then builds the
 * activity through resume. Tests read shown text, button visibility and the private fields ara,
 * animBounce and animFadein by reflection, so renaming those fields or ids breaks them.
 */
package com.norlavik.cumavekandil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Each screen, started from its launcher entry, with its buttons pressed as a user would. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The name pattern uses the label, so runs are reported as Kandil and Cuma.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        // The last column is the index where paging forward stops, so Kandil's array needs at
        // least 53 entries (indices 0 to 52).
        return Arrays.asList(new Object[][] {
            {KandilActivity.class, "Kandil", R.id.ghost, R.array.kandil, 52},
            {CumaActivity.class, "Cuma", R.id.ghostiki, R.array.cuma, 39}});
    }

    /**
     * The runner fills these public fields from a row by position, so their order must match the
     * columns in screens().
     */
    @Parameter(0) public Class<? extends Activity> screen;
    @Parameter(1) public String label;
    @Parameter(2) public int textId;
    @Parameter(3) public int arrayId;
    @Parameter(4) public int last;
    private Activity activity;
    private String[] messages;

    @Before
    public void openFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer rejects data sources with no registered info; this gives the sound a
        // 60000 ms duration and no preparation delay, and the URI must match the one the screen
        // plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.zu),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(start, 0)) {
            if (entry.loadLabel(app.getPackageManager()).toString().equals(label)) {
                start.setClassName(app, entry.activityInfo.name);
            }
        }
        assertEquals(screen.getName(), start.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so sound and animations have
        // begun before a test runs.
        activity = Robolectric.buildActivity(screen, start).setup().get();
        messages = activity.getResources().getStringArray(arrayId);
    }

    private String shown() {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensOnTheFirstMessageWithPosterSoundAndAd() {
        assertEquals(messages[0], shown());
        assertEquals(View.INVISIBLE, visibility(R.id.button2));
        assertEquals(View.VISIBLE, visibility(R.id.button1));
        assertEquals(View.VISIBLE, visibility(R.id.imageView1));
        // Fails if the field ara is renamed or holds no player.
        MediaPlayer sound = ReflectionHelpers.getField(activity, "ara");
        assertTrue(sound.isPlaying());
        assertTrue(((LinearLayout) activity.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);
        // The Typeface shadow records the asset path the font was created from.
        assertEquals("fonts/twilight New Moon.ttf", shadowOf(((TextView) activity.findViewById(textId)).getTypeface()).getFontDescription().getFamilyName());
        // the bounce's end started the fade-in
        assertTrue(((Animation) ReflectionHelpers.getField(activity, "animBounce")).hasEnded());
        assertTrue(((Animation) ReflectionHelpers.getField(activity, "animFadein")).hasStarted());
        // recreate() destroys this instance; after idling the looper, the old player must have
        // reached END, which follows only release().
        activity.recreate(); // as on rotation
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void pagesForwardAndBackWithinTheMessages() {
        // Each forward press advances one message, e.g. after 52 presses Kandil shows
        // messages[52].
        for (int i = 1; i <= last; i++) {
            press(R.id.button1);
            assertEquals(messages[i], shown());
        }
        // A press at the final message hides the forward button and leaves the text unchanged.
        press(R.id.button1);
        assertEquals(View.INVISIBLE, visibility(R.id.button1));
        assertEquals(messages[last], shown());
        for (int i = last - 1; i >= 0; i--) {
            press(R.id.button2);
            assertEquals(messages[i], shown());
        }
        assertEquals(View.VISIBLE, visibility(R.id.button1));
        // At the first message, back hides itself without changing the text, and one forward press
        // shows it again.
        press(R.id.button2);
        assertEquals(View.INVISIBLE, visibility(R.id.button2));
        assertEquals(messages[0], shown());
        press(R.id.button1);
        assertEquals(View.VISIBLE, visibility(R.id.button2));
    }

    @Test
    public void sharesTheShownMessage() {
        // Two forward presses leave messages[2] shown.
        press(R.id.button1);
        press(R.id.button1);
        press(R.id.paylas);
        // The started intent must be the send itself; a chooser wrapping it would fail the checks
        // below.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(messages[2], sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
