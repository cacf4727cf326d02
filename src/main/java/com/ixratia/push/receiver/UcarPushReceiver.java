/*
 * Takes push messages, maps each message's byte type to a PushReceiverType and fans it out. A
 * message arrives either as a serialized MessageDTO inside a bundle, or as a msg string plus a
 * busType byte; both paths end in dispatchPushMessage. Reminder types play a sound through a
 * scheduled job, or through a started service below API 21. The other handled types are
 * re-broadcast to this app's own package under a per-type action, with the text in msg. The CPUSH
 * and CPUSH.richtext actions sent here are the ones PushReceiver turns into notifications.
 */
package com.ixratia.push.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.ixratia.push.service.MediaPlayerJobService;
import com.ixratia.push.service.MediaPlayerService;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.renbeto.framework.netty.dto.MessageDTO;

import java.util.concurrent.TimeUnit;

import unnamed.SoundStateUtils;
import unnamed.MonitorManager;
import unnamed.PrefsStore;
import com.orhanobut.logger.Logger;

public class UcarPushReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plays only when SoundStateUtils reports sound on and the key_set_sound_play preference is
     * true, which is its value when unset. On the job path the Byte is unboxed into an int extra,
     * so it must not be null there.
     */
    public static void playRemindSound(Context context, Byte typePlayerRemind) {
        if (PatchProxy.proxy(new Object[]{context, typePlayerRemind}, null, changeQuickRedirect, true, 1706, new Class[]{Context.class, Byte.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SoundStateUtils.isSoundOn(context) && PrefsStore.getBoolean("key_set_sound_play", true)) {
            if (Build.VERSION.SDK_INT >= 21) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Fixed job id 101. Scheduling again with the same id replaces a job that is still
                // pending, so close reminders leave only the latest one.
                JobInfo.Builder builder = new JobInfo.Builder(101, new ComponentName(context, MediaPlayerJobService.class));
                PersistableBundle bundle = new PersistableBundle();
                bundle.putInt("typePlayerRemind", typePlayerRemind);
                builder.setExtras(bundle);
                // toMillis on a millisecond value changes nothing, so the deadline is 10 ms. Past
                // the deadline the job runs even if the network constraint below is not yet met.
                builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(10L));
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                jobScheduler.schedule(builder.build());

            } else {
                // Below API 21 the service is started directly, with the type under the same
                // typePlayerRemind key the job uses.
                Intent intent = new Intent(context, MediaPlayerService.class);
                intent.putExtra("typePlayerRemind", typePlayerRemind);
                context.startService(intent);
            }

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 1707, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bundle extra and the MessageDTO inside it share the key push_receive_data. A missing
        // bundle or a null entry ends handling silently.
        if ("push_receive_message".equals(intent.getAction())) {
            Bundle bundle = intent.getBundleExtra("push_receive_data");
            if (bundle == null) {
                return;
            }
            MessageDTO messageDTO = null;
            // A failed read or a value of another type throws here. The failure is printed,
            // reported to MonitorManager under its own key, and handling stops.
            try {
                messageDTO = (MessageDTO) bundle.get("push_receive_data");
            } catch (Exception e) {
                e.printStackTrace();
                MonitorManager.getInstance().logException("push_message_dto_Serializable_error", e);
                return;
            }
            if (messageDTO == null) {
                return;
            }
            String message = messageDTO.getMessage();
            byte type = messageDTO.getBusType();
            Logger.d("push type == " + type);
            Logger.d("push msg == " + message);
            dispatchPushMessage(context, type, message);
        }

        // busType defaults to -1 when absent, so a message with no type is dropped. msg may still
        // be null and is passed on as it is.
        if ("new_push_receive_message".equals(intent.getAction())) {
            String message = intent.getStringExtra("msg");
            byte type = intent.getByteExtra("busType", (byte) -1);
            if (type == -1) {
                return;
            }
            dispatchPushMessage(context, type, message);
        }
    }

    void dispatchPushMessage(Context context, byte type, String message) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(type), message}, this, changeQuickRedirect, false, 1708, new Class[]{Context.class, Byte.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Bytes not in the enum map to INVIALD_PUSH. No case handles it, and none handles
        // AUDIO_PLAYER_OLD, so such messages are only logged.
        PushReceiverType pushType = PushReceiverType.mapByteToValue(type);
        Logger.i("UCar Push " + type + "   :::   " + message);
        switch (pushType) {
            // The three reminder types share one path: the raw byte (11, 12 or 13) becomes
            // typePlayerRemind, and the message text is not used.
            case DISPATCH_SUCCESS:
            case DRIVER_COMING:
            case DRIVER_CAME:
                playRemindSound(context, type);
                break;
            // Each broadcast below is limited to this app's package with setPackage. Order status,
            // TCAR_PAY_MODE and UCAR_PAY_STATUS_CHANGE are forwarded even when the message is
            // empty or null; the other types check TextUtils.isEmpty first.
            case ORDER_STATUS: // 接收订单更改
                Logger.d("PUSH 订单状态变化" + message);
                final Intent intent = new Intent("com.ixratia.ACTION_ROLL_ORDER_STATUS");
                intent.setPackage(context.getPackageName());
                intent.putExtra("msg", message);
                context.sendBroadcast(intent);
                break;
            case DRIVER_POSITION:    // 接受司机位置
                if (!TextUtils.isEmpty(message)) {
                    Logger.d("PUSH 司机位置变化" + message);
                    Intent intentDriver = new Intent("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
                    intentDriver.setPackage(context.getPackageName());
                    intentDriver.putExtra("msg", message);
                    context.sendBroadcast(intentDriver);
                }
                break;
            case RECHARGE_ACTION:    // 充值动作
                if (!TextUtils.isEmpty(message)) {
                    Logger.d("PUSH 充值动作" + message);
                    final Intent rechargeIntent = new Intent("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
                    rechargeIntent.setPackage(context.getPackageName());
                    rechargeIntent.putExtra("msg", message);
                    context.sendBroadcast(rechargeIntent);
                }
                break;
            // Comment and coupon pushes go out as CPUSH, which PushReceiver shows as a
            // notification that opens SplashActivity.
            case COMMENT_MESSAGE:
            case PUSH_COUPON:
                if (!TextUtils.isEmpty(message)) {

                    Intent iCPUSH = new Intent("com.ixratia.ucar.car.CPUSH");
                    iCPUSH.setPackage(context.getPackageName());
                    iCPUSH.putExtra("msg", message);
                    context.sendBroadcast(iCPUSH);
                }
                break;
            // These use the rich-text action, so PushReceiver reads the notification text from a
            // msg field in the JSON and passes the whole payload on.
            case RICHTEXT_MESSAGE:
            case RECOMMEND_CUSTOM_SERVICE:

                if (!TextUtils.isEmpty(message)) {
                    Intent iCPUSH1 = new Intent("com.ixratia.ucar.car.CPUSH.richtext");
                    iCPUSH1.setPackage(context.getPackageName());
                    iCPUSH1.putExtra("msg", message);
                    context.sendBroadcast(iCPUSH1);
                }
                break;

            case PUSH_MARKET:
                Logger.i("PUSH_MARKET " + message);
                if (!TextUtils.isEmpty(message)) {
                    Intent iCPUSH = new Intent("com.ixratia.ACTION_PUSHMARKET");
                    iCPUSH.setPackage(context.getPackageName());
                    iCPUSH.putExtra("msg", message);
                    context.sendBroadcast(iCPUSH);
                }
                break;

            case TCAR_PAY_MODE:
                Logger.i("TCAR_PAY_MODE 出租车司机更改支付方式" + message);
                Intent iTCARPAY = new Intent("com.ixratia.ACTION_TCAR_PAY_MODE");
                iTCARPAY.setPackage(context.getPackageName());
                iTCARPAY.putExtra("msg", message);
                context.sendBroadcast(iTCARPAY);
                break;


            case TCAR_DRIVER_NUM:
                Logger.i("TCAR_DRIVER_NUM 出租车数量" + message);
                if (!TextUtils.isEmpty(message)) {

                    Intent iCPUSH = new Intent("com.ixratia.ACTION_TCAR_DRIVER_NUM");
                    iCPUSH.setPackage(context.getPackageName());
                    iCPUSH.putExtra("msg", message);
                    context.sendBroadcast(iCPUSH);
                }
                break;

            case UCAR_PAY_STATUS_CHANGE:
                Logger.i("UCAR_PAY_STATUS_CHANGE 专车正在变化支付状态" + message);
                Intent iUPAY = new Intent("com.ixratia.ACTION_UCAR_PAY_STATUS_CHANGE");
                iUPAY.setPackage(context.getPackageName());
                iUPAY.putExtra("msg", message);
                context.sendBroadcast(iUPAY);
                break;


            case IM_PUSH:
                Logger.i("IM_PUSH IM 消息 push"+message);
                if(!TextUtils.isEmpty(message)) {
                    Intent iCPUSH = new Intent("com.ixratia.ACTION_IM_PUSH");
                    iCPUSH.setPackage(context.getPackageName());
                    iCPUSH.putExtra("msg", message);
                    context.sendBroadcast(iCPUSH);
                }
                break;



        }
    }

    /**
     * Byte codes of push types. Codes left out, such as 5 or 14, have no constant and fall back to
     * INVIALD_PUSH.
     */
    public enum PushReceiverType {
        INVIALD_PUSH((byte) -1),
        COMMENT_MESSAGE((byte) 0),
        AUDIO_PLAYER_OLD((byte) 1),
        ORDER_STATUS((byte) 2),
        DRIVER_POSITION((byte) 3),
        RECHARGE_ACTION((byte) 4),
        RICHTEXT_MESSAGE((byte) 6),
        DISPATCH_SUCCESS((byte) 11),
        DRIVER_COMING((byte) 12),
        DRIVER_CAME((byte) 13),
        PUSH_MARKET((byte) 15),
        TCAR_PAY_MODE((byte) 16),
        TCAR_DRIVER_NUM((byte) 17),
        RECOMMEND_CUSTOM_SERVICE((byte) 20),
        PUSH_COUPON((byte) 21),
        UCAR_PAY_STATUS_CHANGE((byte) 22),
        IM_PUSH((byte) 23);

        public static ChangeQuickRedirect changeQuickRedirect;
        private byte mByteValue;

        PushReceiverType(byte byteValue) {
            mByteValue = byteValue;
        }

        /**
         * Linear scan over values() that returns the constant whose code equals the byte; the
         * codes are distinct, so at most one matches. For example, 22 gives
         * UCAR_PAY_STATUS_CHANGE, while 7 matches nothing and gets getDefault(). A proxy result
         * with isSupported replaces the scan.
         */
        public static PushReceiverType mapByteToValue(byte byteValue) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(byteValue)}, null, changeQuickRedirect, true, 1711, new Class[]{Byte.TYPE}, PushReceiverType.class);
            if (proxy.isSupported) {
                return (PushReceiverType) proxy.result;
            }

            for (PushReceiverType element : PushReceiverType.values()) {
                if (byteValue == element.getByteValue()) {
                    return element;
                }
            }

            return getDefault();
        }

        static PushReceiverType getDefault() {
            return INVIALD_PUSH;
        }

        public byte getByteValue() {
            return mByteValue;
        }
    }
}
