/*
 * The main screen, opened from the start screen's start button. It shows a toolbar of five image
 * buttons under a title; one ToolbarClickListener serves all five, and selectToolbarButton marks
 * the clicked button as selected and puts its content description in the title.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    /**
     * Called by ToolbarClickListener for every toolbar click. The clicked button becomes the only
     * selected one and the title shows its content description; a view that is none of the five
     * changes nothing.
     */
    static void selectToolbarButton(ImageButton first, ImageButton second, ImageButton third,
                                    ImageButton fourth, ImageButton fifth, TextView title, View v) {
        ImageButton[] buttons = {first, second, third, fourth, fifth};
        if (!Arrays.asList(buttons).contains(v)) return;
        for (ImageButton button : buttons) button.setSelected(button == v);
        title.setText(v.getContentDescription());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageButton songsButton = findViewById(R.id.btnToolbarSongs);
        ImageButton albumsButton = findViewById(R.id.btnToolbarAlbums);
        ImageButton playlistButton = findViewById(R.id.btnToolbarPlaylist);
        ImageButton lyricsButton = findViewById(R.id.btnToolbarLyrics);
        ImageButton favouritesButton = findViewById(R.id.btnToolbarFavourites);
        TextView titleView = findViewById(R.id.tvToolbarTitle);
        // One listener holds all six views, so each click reaches selectToolbarButton with the whole
        // toolbar.
        ToolbarClickListener toolbarListener = new ToolbarClickListener(songsButton, albumsButton, playlistButton,
                lyricsButton, favouritesButton, titleView);
        songsButton.setOnClickListener(toolbarListener);
        albumsButton.setOnClickListener(toolbarListener);
        playlistButton.setOnClickListener(toolbarListener);
        lyricsButton.setOnClickListener(toolbarListener);
        favouritesButton.setOnClickListener(toolbarListener);
    }
}
