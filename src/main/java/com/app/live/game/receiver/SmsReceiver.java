package com.app.live.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the code (the digits) from an incoming SMS and posts it on EventBus as a String, where
 * VerifyCodeActivity.onCodeReceived fills the code field.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String code = message.getMessageBody().replaceAll("\\D+", "");
            if (!code.isEmpty()) {
                EventBus.getDefault().post(code);
            }
        }
    }
}
