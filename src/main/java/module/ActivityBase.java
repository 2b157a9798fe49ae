/*
 * Base activity that gets the database helper, keeps one media player for the whole process and
 * loads a banner ad on request. The player field is static, so every activity and the static play
 * method share it. Creating any such activity releases whatever the last one left playing. Each
 * call to playMyMediaFile replaces the player with a fresh one. adsinit needs a layout holding the
 * ad view to be set first.
 */
package module;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravotix.android.basaavisualvocabulary_free.R;

import module.LocalDB.DBHelper;

public class ActivityBase extends AppCompatActivity {
    /**
     * May be null after removeMediaFile or a playback error, so every user checks it first.
     */
    public static MediaPlayer myMediaPlayers;
    public DBHelper dbHelper;
    public AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = DBHelper.getInstance(getApplicationContext());
        // Releasing before overwriting frees the old player's native resources, which would
        // otherwise be lost with the reference.
        if (myMediaPlayers != null) {
            myMediaPlayers.release();
        }
        myMediaPlayers = new MediaPlayer();
    }

/*Ads*/

    public void adsinit() {
        // findViewById returns null if the current layout has no adView, so call this only after
        // setContentView.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Only stops; the instance stays in the field, and the next playMyMediaFile replaces it rather
     * than restarting it.
     */
    public void stopMyMediaFile() {
        if (myMediaPlayers != null) {
            myMediaPlayers.stop();
        }
    }

    /**
     * The old player is stopped if it is playing, and released either way.
     */
    public static void playMyMediaFile(Context c, int mediaFile) {
        if (myMediaPlayers != null) {
            if (myMediaPlayers.isPlaying()) {
                myMediaPlayers.stop();
            }
            myMediaPlayers.release();
            myMediaPlayers = null;
        }
        // create returns an already prepared player, so start can follow without a prepare call.
        myMediaPlayers = MediaPlayer.create(c, mediaFile);
        myMediaPlayers.start();
        myMediaPlayers.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // The failed player is released, and clearing the field lets later stop and remove calls
        // skip it. Returning false makes MediaPlayer also call the completion listener.
        myMediaPlayers.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                myMediaPlayers = null;
                return false;
            }
        });
    }

    /**
     * Full teardown: after release the field is cleared so later stop or play calls skip the dead
     * instance.
     */
    public void removeMediaFile() {
        if (myMediaPlayers != null) {
            myMediaPlayers.stop();
            myMediaPlayers.reset();
            myMediaPlayers.release();
            myMediaPlayers = null;
        }
    }
}
