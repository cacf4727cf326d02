/*
 * Handles push broadcasts. A state broadcast is read and ignored, while a message broadcast
 * carries a MessageDTO whose bus type is mapped to a PushType. Text-bearing types are sent on as
 * broadcasts limited to this app's package, but only when the message text is not empty. The
 * dispatch and driver types may instead start mediaPlayerService to play a reminder. That happens
 * only outside the configured do-not-disturb window, when the ringer is in normal mode, when the
 * music volume is above zero and when the sound setting is on.
 */
package com.ixratia.ucar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.ucar.service.mediaPlayerService;
import com.renbeto.framework.netty.dto.MessageDTO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ConfigReader;
import unnamed.DateTimeParser;
import unnamed.Logger2;

public class UcarPushReceiver extends BroadcastReceiver {

    /**
     * 推送接收类型
     */
    public enum PushType {
        /**
         * Each constant keeps the byte sent by the server; bytes that are not listed, such as 5 or
         * 14, have no constant of their own.
         */
        INVIALD_PUSH((byte) -1),//无效推送
        COMMENT_MESSAGE((byte) 0),//普通的消息提醒
        AUDIO_PLAYER_OLD((byte) 1),//老的提醒
        ORDER_STATUS((byte) 2),//订单状态变更
        DRIVER_POSITION((byte) 3),//位置的信息推送
        RECHARGE_ACTION((byte) 4),//充值动作的推送
        RICHTEXT_MESSAGE((byte) 6),//富文本动作的推送
        DISPATCH_SUCCESS((byte) 11),//派车成功推送
        DRIVER_COMING((byte) 12),//司机前来推送
        DRIVER_CAME((byte) 13),//司机到位推送
        PUSH_MARKET((byte)15);//营销推送

        private byte busType;

        /**
         * Scans the constants in declaration order and returns the first match; an unknown byte,
         * for example 5, returns INVIALD_PUSH and so ends in the switch's default branch.
         */
        public static PushType fromBusType(byte busType) {
            for (PushType type : PushType.values()) {
                if (busType == type.busType) {
                    return type;
                }
            }
            return INVIALD_PUSH;
        }

        PushType(byte busType) {
            this.busType = busType;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 连接状态，不做处理
        if ("push_receive_state".equals(intent.getAction())) {
            // The state extra is read and thrown away; a state broadcast leads to no other action.
            intent.getStringExtra("push_receive_data");
        }

        // 收到消息透传
        if ("push_receive_message".equals(intent.getAction())) {
            // The payload is nested: a Bundle extra whose entry under the same key holds the
            // MessageDTO.
            Bundle bundle = intent
                    .getBundleExtra("push_receive_data");
            if (null != bundle) {
                Object ses = bundle.get("push_receive_data");
                MessageDTO pushTransparentDataRquest = (MessageDTO) ses;
                String msg = pushTransparentDataRquest.getMessage();
                Logger2.debug("push type == "+(int) pushTransparentDataRquest.getBusType());
                Logger2.debug("push msg == "+msg);
                PushType pushTypeEnum = PushType.fromBusType(pushTransparentDataRquest.getBusType());
                switch (pushTypeEnum) {
                    // 普通的提醒
                    case COMMENT_MESSAGE:
                        if (!TextUtils.isEmpty(msg)) {
                            // setPackage limits the broadcast to receivers in this app's own
                            // package.
                            Intent intent1 = new Intent("com.ixratia.ucar.car.CPUSH");
                            intent1.setPackage(context.getPackageName());
                            intent1.putExtra("msg", msg);
                            context.sendBroadcast(intent1);
                        }
                        break;
                    // 订单状态变更
                    case ORDER_STATUS:
                        if (!TextUtils.isEmpty(msg)) {
                            Logger2.debug("PUSH 订单状态变化"+msg);
                            Intent intent2 = new Intent("com.ixratia.ACTION_ROLL_ORDER_STATUS");
                            intent2.setPackage(context.getPackageName());
                            intent2.putExtra("msg", msg);
                            context.sendBroadcast(intent2);
                        }
                        break;
                    // 司机位置变化
                    case DRIVER_POSITION:
                        if (!TextUtils.isEmpty(msg)) {
                            Logger2.debug("PUSH 司机位置变化"+msg);
                            Intent intent2 = new Intent("com.ixratia.ACTION_ROLL_ORDER_LATLNG");
                            intent2.setPackage(context.getPackageName());
                            intent2.putExtra("msg", msg);
                            context.sendBroadcast(intent2);
                        }
                        break;
                    // 充值动作
                    case RECHARGE_ACTION:
                        if (!TextUtils.isEmpty(msg)) {
                            Logger2.debug("PUSH 充值动作"+msg);
                            Intent intent2 = new Intent("com.ixratia.ACTION_ROLL_ORDER_RECHARGE");
                            intent2.setPackage(context.getPackageName());
                            intent2.putExtra("msg", msg);
                            context.sendBroadcast(intent2);
                        }
                        break;
                    // 富文本消息
                    case RICHTEXT_MESSAGE:
                        if (!TextUtils.isEmpty(msg)) {
                            Intent intent1 = new Intent("com.ixratia.ucar.car.CPUSH.richtext");
                            intent1.setPackage(context.getPackageName());
                            intent1.putExtra("msg", msg);
                            context.sendBroadcast(intent1);
                        }
                        break;
                     //派车成功，语音推送
                    case DISPATCH_SUCCESS:
                    case DRIVER_COMING:
                        //司机到达
                    case DRIVER_CAME:
                        // The raw bus type is handed to mediaPlayerService, so one service handles
                        // all three reminder kinds.
                        Byte typePlayerRemind = pushTransparentDataRquest.getBusType();

                        //按照设置的免打扰时间段（起始时间，结束时间）不提醒
                        boolean isnodisturb = false;
                        Date now = new Date();
                        // The do-not-disturb window is checked only when the switch is enabled,
                        // which defaults to false.
                        if (ConfigReader.getBoolean("key_set_no_disturb",false)){
                            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            String dstr = sdfs.format(now);
                            String nodisturbStartTime = ConfigReader.getString("key_set_no_disturb_start","");
                            String nodisturbEndTime = ConfigReader.getString("key_set_no_disturb_end","");
                            // Equal start and end times count as a window covering the whole day.
                            if (nodisturbStartTime.equals(nodisturbEndTime)){
                                //相等表示设置是24小时全天免打扰
                                isnodisturb = true;
                            }else{
                                //格式化日期进行比较
                                String nodisturbstart = String.format("%s %s",dstr,nodisturbStartTime);
                                // Each configured time is joined to today's date string to make a
                                // full timestamp.
                                Date nodisturbstartdt= DateTimeParser.parse(nodisturbstart);
                                String nodisturbend = String.format("%s %s",dstr,nodisturbEndTime);
                                Date nodisturbenddt = DateTimeParser.parse(nodisturbend);
                                // A start later than the end means the window crosses midnight,
                                // for example 22:00 to 07:00; otherwise, as in 12:00 to 14:00, the
                                // window holds only for times strictly after the start and before
                                // the end.
                                if (nodisturbstartdt.after(nodisturbenddt)){
                                    //开始时间 晚于结束时间（跨0点）
                                    Calendar calEnd = Calendar.getInstance();
                                    calEnd.setTime(nodisturbstartdt);
                                    calEnd.add(Calendar.DATE, -1); //开始时间减一天
                                    Date forenightstartdt = calEnd.getTime();
                                    // First possible window: yesterday's start until today's end,
                                    // for example yesterday 22:00 to today 07:00, which covers
                                    // 03:00.
                                    if (now.after(forenightstartdt)&&now.before(nodisturbenddt)){
                                        //当前时间 在前一天的开始时间 到 当天结束时间 范围内
                                        isnodisturb = true;
                                    }else{
                                        Calendar calStart = Calendar.getInstance();
                                        calStart.setTime(nodisturbenddt);
                                        calStart.add(Calendar.DATE, 1);//结束时间加一天
                                        Date afternoonstartdt = calStart.getTime();
                                        // Second possible window: today's start until tomorrow's
                                        // end, for example today 22:00 to tomorrow 07:00, which
                                        // covers 23:00.
                                        if (now.after(nodisturbstartdt) &&now.before(afternoonstartdt)){
                                            //当前时间 在 当天的开始时间，到次日的结束时间范围内
                                            isnodisturb = true;
                                        }
                                    }
                                }else{
                                    //开始时间 早于结束时间（不跨0点）
                                    if (now.after(nodisturbstartdt) &&now.before(nodisturbenddt)){
                                        //当前时间 在 当天的开始时间 到 结束时间范围内
                                        isnodisturb = true;
                                    }
                                }
                            }
                        }

                        // Inside the window the push is dropped with no sound and no broadcast.
                        if (!isnodisturb){ //不在免打扰时间内，播放提醒
                            //静音、振动或媒体音量为0时不播放语音
                            boolean isAudioEnable = false;
                            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                            // Silent and vibrate modes both block the voice reminder.
                            if(audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT && audioManager.getRingerMode() != AudioManager.RINGER_MODE_VIBRATE){
                                isAudioEnable = true;
                            }
                            if (isAudioEnable){
                                AudioManager aManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                // A music stream volume of zero also blocks it, even when the
                                // ringer is in normal mode.
                                if(aManager.getStreamVolume(AudioManager.STREAM_MUSIC)!=0){
                                    isAudioEnable = true;
                                }else{
                                    isAudioEnable = false;
                                }
                            }
                            if (isAudioEnable){
                                // The sound setting defaults to true, so the reminder plays unless
                                // it has been turned off.
                                if (ConfigReader.getBoolean("key_set_sound_play",true)){
                                    Intent playerIntent = new Intent(context, mediaPlayerService.class);
                                    playerIntent.putExtra("typePlayerRemind", typePlayerRemind);
                                    context.startService(playerIntent);
                                }
                            }
                        }
                        break;
                    case PUSH_MARKET:
                        // The log line comes before the empty check, and String.valueOf writes
                        // "null" for a missing message.
                        Log.i("PUSH_MARKET", String.valueOf(msg));
                        if (!TextUtils.isEmpty(msg)) {
                            Intent intent1 = new Intent("com.ixratia.ACTION_PUSHMARKET");
                            intent1.setPackage(context.getPackageName());
                            intent1.putExtra("msg", msg);
                            context.sendBroadcast(intent1);
                        }
                        break;

                    // INVIALD_PUSH and AUDIO_PLAYER_OLD both land here and do nothing.
                    default:
                        break;

                }


            }
        }

    }
}
