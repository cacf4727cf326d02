/*
 * Lists crash log files newest first and shows, for each, a crash time taken from the file name
 * and the stack trace text read from the file. initViews fetches the paths from CrashLog, reverses
 * them and hands them to LogAdapter. The adapter's getView reads each file again whenever a row is
 * bound. The title bar's back view closes the screen.
 */
package com.ixratia.debug.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.CrashLog;
import unnamed.MonitorMessageFactory;

public class LogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Paths in the order CrashLog.listCrashFiles() returns them; replaced in initViews, while the
     * adapter holds the reversed copy.
     */
    private ArrayList<String> logFiles = new ArrayList<>();
    private LogAdapter logAdapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_showlog);
        initTitle("查看崩溃日志");
        initViews();

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        listView = (ListView) findViewById(R.id.list);

        // Resource id 0 is passed because getView inflates crash_log_adapter itself instead of
        // relying on the ArrayAdapter resource.
        logAdapter = new LogAdapter(this, 0);
        listView.setAdapter(logAdapter);

        logFiles = CrashLog.listCrashFiles();
        // show the files in reverse order
        ArrayList<String> array = new ArrayList<String>();
        // Index 0 takes the last path, so [a, b, c] becomes [c, b, a].
        for (int index = 0; index < logFiles.size(); ++index) {
            array.add(logFiles.get(logFiles.size() - index - 1));
        }

        // ArrayAdapter.addAll(Collection) needs API 11, which matches the HONEYCOMB target
        // annotation on initViews.
        logAdapter.addAll(array);
        findViewById(R.id.back_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
        }
    }

    public class LogAdapter extends ArrayAdapter<String> {

        public LogAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled: a new row caches its two TextViews in a ViewHolder set as
            // its tag, and a reused row takes them back from that tag.
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.crash_log_adapter, null);
                holder = new ViewHolder();
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String fileName = getItem(position);
            File logFile = new File(fileName);

            // A path that no longer exists blanks both fields, so a recycled row does not keep the
            // previous file's text.
            if (logFile.exists()) {
                String timeContent = "";
                // the file name starts with the crash time in milliseconds
                if (fileName.contains("_tag_up")) {
                    try {
                        // Example: '/x/crash/1500000000000_tag_up.log' is cut to
                        // '/x/crash/1500000000000', then to '1500000000000' after the last
                        // separator.
                        timeContent = fileName.substring(0, fileName.indexOf("_tag_up"));
                        timeContent = timeContent.substring(timeContent.lastIndexOf(File.separator) + 1, timeContent.length());
                        try {
                            // If that name part is not a number the parse fails, and the raw name
                            // part stays as the shown time.
                            Date date = new Date(Long.parseLong(timeContent));
                            timeContent = MonitorMessageFactory.getDateFormat().format(date);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                // Both fields are always set, to blank when empty, so a recycled row never shows
                // stale text.
                if (!TextUtils.isEmpty(timeContent))
                    holder.timeView.setText(timeContent);
                else
                    holder.timeView.setText("");

                // The file is read again every time this row is bound; nothing is cached between
                // scrolls.
                String stackTraceContent = CrashLog.getStackTraceText(logFile);

                if (!TextUtils.isEmpty(stackTraceContent))
                    holder.contentView.setText(stackTraceContent);
                else
                    holder.contentView.setText("");
            } else {
                holder.timeView.setText("");
                holder.contentView.setText("");
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView timeView;
            public TextView contentView;
        }
    }
}
