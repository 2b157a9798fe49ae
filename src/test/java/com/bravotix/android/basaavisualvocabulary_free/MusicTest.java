/*
 * Tests the background music service directly and the phone-state handling that stops it. The
 * player is read by reflection from the service's static field. Calling onPause on a new,
 * never-started instance shows that every instance reaches the same player. The second test
 * changes the call state on the shadow telephony manager, broadcasts a phone-state change and
 * expects only a ringing call to stop the service.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

public class MusicTest extends AppTest {
    @Test
    public void serviceLoopsTheMusicUntilStoppedAndScreensCanPauseIt() {
        // create() and then startCommand(0, 1) run onStartCommand once, which creates the looping
        // player and starts it.
        ServiceController<Myapplication> service = Robolectric.buildService(Myapplication.class).create().startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getStaticField(Myapplication.class, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // This instance was never started, yet it pauses the started service's player through the
        // static field.
        new Myapplication().onPause();
        assertFalse(player.isPlaying());

        service.destroy();
        // After destroy() the field is null, so a later start would create a new player.
        assertNull(ReflectionHelpers.getStaticField(Myapplication.class, "player"));
    }

    @Test
    public void ringingCallStopsTheMusicAndOtherCallStatesLeaveIt() {
        // The permission is granted before any broadcast; the call state comes from the shadow
        // telephony manager, since the broadcast carries no state extra.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(phoneState);
        idle(0);
        // While a call is off hook nothing stops the service.
        assertNull(shadowOf(app).getNextStoppedService());

        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(phoneState);
        idle(0);
        assertEquals(Myapplication.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
