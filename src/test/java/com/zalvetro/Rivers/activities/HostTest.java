/*
 * Shared setup for the screen tests. Before each test it resets the static state of Prefs and
 * gives Robolectric media a fixed duration. It also has helpers to start a game, idle the main
 * looper, read labels and drawables, and check the next started activity. Every game it starts is
 * kept so its clock can be stopped after the test.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetro.Rivers.game.Prefs;
import com.zalvetro.Rivers.game.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Host setup shared by the screen tests: an empty store and media of a known length. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    Settings store;
    final List<ActivityMain> games = new ArrayList<>();

    @Before
    public void host() throws Exception {
        // Sets the static Prefs fields p, e and instance to null by reflection, so state left by
        // an earlier test is dropped. If one of these fields is renamed, every test fails with
        // NoSuchFieldException.
        for (String name : new String[] {"p", "e", "instance"}) {
            Field field = Prefs.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Ten minutes outlast every test clock: the host re-schedules a looping track more each loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Settings over the application context is the store the tests prepare and assert through.
        store = new Settings(RuntimeEnvironment.getApplication());
    }

    /** The classic clock is a java.util.Timer thread, which the host does not stop between tests. */
    @After
    public void stopClocks() {
        // Runs after each test for every game started through game().
        for (ActivityMain game : games) game.stopTimer();
    }

    static void idle() {
        // Runs the tasks waiting on the main looper, such as layouts and posted UI updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Takes the next started intent and fails unless it targets the expected class. A null
        // intent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int image(ImageView view) {
        // Returns the resource id the drawable was created from, so images are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    ActivityMain game(int mode) {
        // Every game is started with from set to 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("mode", mode).putExtra("from", 2);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        // Idling lets the first layout run, and that layout is what builds the board.
        idle();
        games.add(main);
        return main;
    }
}
