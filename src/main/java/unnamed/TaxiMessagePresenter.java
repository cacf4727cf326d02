/*
 * Drives a quick-message screen where six preset buttons toggle their text into or out of a
 * comma-separated message held by the view. Buttons are registered in order through setList, which
 * fixes their index, and through putIdMap, which maps each view id to that index; idMap then
 * records per index whether the button is selected. requestMessages relabels the buttons from the
 * server and, on success or failure, then loads any "msg" intent extra into the message field. The
 * context must be a TaxiMessageActivity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.book.activity.TaxiMessageActivity;
import com.lorvalix.utcar.tcar.book.mapi.taximsg.GetTcarMsgHttpRequest;
import com.lorvalix.utcar.tcar.book.mapi.taximsg.GetTcarMsgHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class TaxiMessagePresenter<V extends TaxiMessageView> extends BasePresenter<V> {
    private ArrayList<String> messageList;
    /**
     * Registered button views; position i matches server message i and idMap key i.
     */
    private List<TextView> list;
    private GetTcarMsgHttpRequest request;
    private Map<Integer, Integer> idMaps;
    /**
     * Holds the "msg" intent extra once fillFromIntent has run; empty before that, and null if the
     * intent lacks the extra.
     */
    private String Str = "";

    public TaxiMessagePresenter(Context context) {
        super(context);
        list = new ArrayList<>();
        // idMap is built by its field initializer, which runs before this body, so it already
        // exists here despite being declared further down.
        initCheckMap();
        idMaps = new HashMap<>();
    }

    public void requestMessages() {
        request = new GetTcarMsgHttpRequest();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<GetTcarMsgHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<GetTcarMsgHttpResponse> result) {
                if (result != null && result.getContent() != null) {
                    messageList = result.getContent().getMessageList();
                    // Labels change only when exactly six messages arrive; the loop then reads
                    // list up to index 5, so any registered views must number at least six.
                    if (messageList.size() == 6 && list.size() > 0) {
                        for (int i = 0; i < messageList.size(); i++) {
                            if (list.get(i) != null && messageList.get(i) != null) {
                                list.get(i).setText(messageList.get(i));
                            }
                        }
                    }
                }
                fillFromIntent();
                return false;
            }

            @Override
            public boolean onFailure(boolean isFromCache, Object result) {
                fillFromIntent();
                return false;
            }

            @Override
            public boolean isSilent() {
                return true;
            }
        });
    }

    /**
     * replace treats needle as literal text. Example: "a,b,a" with "a" gives lengths 5
     * and 3, so (5-3)/1 = 2. An empty needle leaves the length unchanged and returns 0 without
     * dividing.
     */
    public int countOccurrences(String haystack, String needle) {
        int length = haystack.length();
        int length2 = needle.length();
        // Overlapping matches count once per removal: "aaa" with "aa" leaves length 1, giving
        // (3-1)/2 = 1.
        int num = haystack.replace(needle, "").length();
        if (length > num) {
            return (length - num) / length2;
        } else {
            return 0;
        }
    }

    // Removes each occurrence of targetValue together with an adjacent comma separator
    public String removeItemFromList(String list, String targetValue) {
        String tmp = list;
        if (tmp.contains(targetValue)) {
            int num = countOccurrences(tmp, targetValue);
            for (int m = 0; m < num; m++) {
                int nameIndex = tmp.indexOf(targetValue);
                // A following comma is removed first, then a preceding one, else the bare text.
                // Example: "a,b,a" minus "a" becomes "b,a" and then "b".
                if (nameIndex + targetValue.length() < tmp.length() && tmp.charAt(nameIndex + targetValue.length()) == ',') {
                    // Pattern.quote makes replaceFirst match the text literally, so labels
                    // containing characters such as "." or "?" are not read as a regex.
                    tmp = tmp.replaceFirst(Pattern.quote(targetValue + ","), "");
                } else if (nameIndex >= 1 && tmp.charAt(nameIndex - 1) == ',') {
                    tmp = tmp.replaceFirst(Pattern.quote("," + targetValue), "");
                } else {
                    tmp = tmp.replaceFirst(Pattern.quote(targetValue), "");
                }
            }
        }
        return tmp;
    }

    /**
     * Raw map from button index to a Boolean selection flag; keys 0 to 5 start false.
     */
    private Map idMap = new HashMap();

    public void initCheckMap() {
        for (int i = 0; i < 6; i++) {
            idMap.put(i, false);
        }
    }

    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_msg_1 || id == R.id.btn_msg_2 || id == R.id.btn_msg_3
                || id == R.id.btn_msg_4 || id == R.id.btn_msg_5 || id == R.id.btn_msg_6) {
            // The clicked button's id must be registered through putIdMap, because idMap is read
            // with the index before the -1 check.
            int index = getIndexForId(v.getId());
            boolean isChecked = (Boolean) idMap.get(index);
            TextView currentTextBtn = (TextView) ((TaxiMessageActivity) mContext).findViewById(v.getId());
            if (isViewAttached() && index != -1) {
                // The returned flag is the button's new selection state and is stored back under
                // its index.
                boolean isT = updateButtonState(getView().getCountText(), currentTextBtn, getView().getAccumulatedText(), isChecked);
                idMap.put(index, isT);
            }
        } else if (id == R.id.text_btn) {
            if (isViewAttached()) {
                getView().sendMessage();
            }
        } else if (id == R.id.back_title) {
            ((BaseActivity) mContext).finish();
        }
    }

    /**
     * Selecting needs the integer parsed from constant to exceed the label length: with "50" and
     * label "ok", accumulated "hi" becomes "hi,ok"; with "2" nothing changes and false is
     * returned. constant must parse as an integer or parseInt throws.
     */
    private boolean updateButtonState(String constant, TextView currentTextView, String addStr, boolean checked) {
        if (!checked) {
            if (Integer.parseInt(constant) > currentTextView.getText().toString().length()) {
                if (TextUtils.isEmpty(addStr)) {
                    if (isViewAttached()) {
                        getView().setMessageText(currentTextView.getText().toString());
                        // The length shown is read back from the view after the text is set, not
                        // computed here.
                        getView().setLength(getView().getTextLength());
                    }
                } else {
                    if (isViewAttached()) {
                        getView().setMessageText(addStr + "," + currentTextView.getText().toString());
                        getView().setLength(getView().getTextLength());
                    }
                }
                currentTextView.setBackgroundResource(R.drawable.taxi_message_btn_pressed);
                currentTextView.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
                checked = true;
            }
        } else {
            String st = currentTextView.getText().toString();
            try {
                // Unselecting happens only if the accumulated text contains the label; otherwise,
                // or if an exception is caught, the button stays selected and true is returned.
                if (addStr.contains(st)) {
                    String currenString = removeItemFromList(addStr, st);
                    if (isViewAttached()) {
                        getView().setMessageText(currenString);
                        getView().setLength(getView().getTextLength());
                    }
                    currentTextView.setBackgroundResource(R.drawable.taxi_message_btn_unpressed);
                    currentTextView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    checked = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checked;
    }

    /**
     * Resyncs selection flags and button looks from a message string: each registered label found
     * in str is marked selected, the others unselected. A null or empty str changes nothing.
     */
    public void updateButtonStates(String str) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(str) && !str.contains(list.get(i).getText().toString())) {
                    idMap.put(i, false);
                    if (isViewAttached()) {
                        getView().updateButton(list.get(i), false);
                    }
                }
                if (!TextUtils.isEmpty(str) && str.contains(list.get(i).getText().toString())) {
                    idMap.put(i, true);
                    if (isViewAttached()) {
                        getView().updateButton(list.get(i), true);
                    }
                }
            }
        }
    }

    private int getIndexForId(int v_id) {
        return idMaps.containsKey(v_id) ? idMaps.get(v_id) : -1;
    }

    public void putIdMap(Integer i, Integer index) {
        if (idMaps != null) {
            idMaps.put(i, index);
        }
    }

    public void setList(TextView items) {
        if (list != null) {
            list.add(items);
        }
    }

    private void fillFromIntent() {
        // Str is overwritten here even when the extra is empty, but the view is updated only for
        // non-empty text, with the length taken from the extra itself.
        if (((BaseActivity) mContext).getIntent() != null) {
            Str = ((BaseActivity) mContext).getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(Str) && isViewAttached()) {
                getView().setMessageText(Str);
                getView().setLength(Str.length());
            }
        }
    }

    public String getExtraText() {
        return Str;
    }
}
