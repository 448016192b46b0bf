/*
 * The main screen's toolbar: each click selects one button and titles the screen with its name.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void toolbarClickSelectsTheButtonAndTitlesTheScreen() {
        // setup() runs onCreate through resume, so the toolbar listener is attached before the
        // clicks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tvToolbarTitle);

        // performClick goes through the shared ToolbarClickListener, as a real tap would, rather
        // than calling selectToolbarButton directly.
        activity.findViewById(R.id.btnToolbarAlbums).performClick();
        assertTrue(activity.findViewById(R.id.btnToolbarAlbums).isSelected());
        // The title takes the clicked button's content description, which the test expects to
        // equal the toolbar_albums string.
        assertEquals(activity.getString(R.string.toolbar_albums), title.getText().toString());

        activity.findViewById(R.id.btnToolbarLyrics).performClick();
        assertTrue(activity.findViewById(R.id.btnToolbarLyrics).isSelected());
        // The second click must also clear the first selection, since selectToolbarButton sets the
        // selected state on all five buttons each time.
        assertFalse(activity.findViewById(R.id.btnToolbarAlbums).isSelected());
        assertEquals(activity.getString(R.string.toolbar_lyrics), title.getText().toString());
    }
}
