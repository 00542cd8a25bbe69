/*
 * Plays a video chosen through a Menu extra. onCreate sets up the toolbar with an up button and
 * titles it from the menu. When the menu carries a non-empty url and the player view exists, it
 * ties the player view to the activity lifecycle and registers a CueVideoListener that cues the
 * url once the player is ready. Found views are cached by id in cachedViews.
 */
package com.app.sugarcosmetics;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class YouTubeActivity extends SugarActivity {

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayShowHomeEnabled(true);
        }
        if (getIntent() != null) {
            Menu menu = (Menu) getIntent().getParcelableExtra(Constants.Intent.INSTANCE.getMenu());
            // Without a menu extra, neither the title nor the player is set up.
            if (menu != null) {
                ((androidx.appcompat.widget.Toolbar)
                        _$_findCachedViewById(R.id.toolbar)).setTitle(menu.getTitle());
                String url = menu.getUrl();
                if (url != null && url.length() != 0) {
                    YouTubePlayerView youTubePlayerView =
                            (YouTubePlayerView) _$_findCachedViewById(R.id.youtube_player_view);
                    if (youTubePlayerView != null) {
                        // As a lifecycle observer, the player view follows the activity's
                        // lifecycle events without explicit calls here.
                        getLifecycle().addObserver(youTubePlayerView);
                        youTubePlayerView.addYouTubePlayerListener(new CueVideoListener(url));
                    }
                }
            }
        }
    }


    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * (Integer) i boxes the id; misses are not cached, so an absent view is looked up again on
     * each call.
     */
    public View _$_findCachedViewById(int i) {
        View view =  cachedViews.get((Integer) i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            cachedViews.put(i, view);
        }
        return view;
    }
}
