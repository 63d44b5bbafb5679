/*
 * Relays an alarm broadcast to NotifyService by copying its five extras onto a new service intent
 * and starting that service with the receiving context.
 */
package com.cytarel.faith.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, NotifyService.class);
        i.putExtra("reason", intent.getStringExtra("reason"));
        i.putExtra("video_title", intent.getStringExtra("video_title"));
        // Absent extras become 0 for timestamp and -1 for both ids, while absent strings are
        // passed on as null.
        i.putExtra("timestamp", intent.getLongExtra("timestamp", 0));
        i.putExtra("channel_id", intent.getIntExtra("channel_id", -1));
        i.putExtra("unique_id", intent.getIntExtra("unique_id", -1));
        context.startService(i);
    }
}
