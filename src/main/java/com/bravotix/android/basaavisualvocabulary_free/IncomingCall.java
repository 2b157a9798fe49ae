/*
 * Stops the Myapplication service when a broadcast arrives while the phone's call state is
 * ringing. Any exception is logged and swallowed, and nothing here restarts the service
 * afterwards.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCall extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			TelephonyManager telephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephony.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
				context.stopService(new Intent(context, Myapplication.class));
			}
		} catch (Exception e) {
			Log.e("Phone Receive Error", " " + e);
		}

	}

}
