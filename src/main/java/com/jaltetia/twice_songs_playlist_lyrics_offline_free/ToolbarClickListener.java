/*
 * Keeps five toolbar image buttons and a title view, captured once at construction, and forwards
 * every click together with the clicked view to MainActivity.selectToolbarButton.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ToolbarClickListener implements View.OnClickListener {

    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public final ImageButton fifthButton;
    public final TextView titleView;

    public ToolbarClickListener(ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
                                ImageButton fourthButton, ImageButton fifthButton, TextView titleView) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View v) {
        // The six stored views are final and never change after construction, so v is the only
        // argument that varies from one click to the next.
        MainActivity.selectToolbarButton(this.firstButton, this.secondButton, this.thirdButton, this.fourthButton, this.fifthButton, this.titleView, v);
    }
}
