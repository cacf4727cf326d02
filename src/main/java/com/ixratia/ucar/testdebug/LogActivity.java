/*
 * Shows the debug log or the crash log, chosen by the "flag" extra, and offers buttons to clear or
 * upload it. onCreate sets a LogLoadCallback and the log path on a ServerConfig, then reads on a
 * new background thread; clear and upload listeners get the same flag, and getLogsView lets
 * outside classes reach the text view.
 */
package com.ixratia.ucar.testdebug;

import android.os.Bundle;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.io.File;

import unnamed.AppConfig3;
import unnamed.ClearLogListener;
import unnamed.LogLoadCallback;
import unnamed.ServerConfig;
import unnamed.UploadLogListener;

public class LogActivity extends BaseActivity {
	private TextView logsView;
	private ServerConfig serverConfig;

	 /**
	  * Static accessor for the text view; returns null until onCreate has assigned it.
	  */
	 public static TextView getLogsView(LogActivity logActivity) {
        return logActivity.logsView;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.serverConfig = new ServerConfig(this);
		setContentView(R.layout.activity_debug_showlog);
		this.logsView = (TextView) findViewById(R.id.logs);
		// A missing extra defaults to 0, the debug log; any non-zero value selects crash.txt.
		int flag = getIntent().getIntExtra("flag", 0);
        showLoading(true);
        ServerConfig serverConfig = this.serverConfig;
        // Callback and path are set before the thread starts, and starting a thread makes these
        // earlier writes visible to it.
        serverConfig.logCallback = new LogLoadCallback(this);
        if (flag == 0) {
            serverConfig.logPath = AppConfig3.LOG_DIR + File.separator + "debug_data.txt";
        } else {
            serverConfig.logPath = AppConfig3.LOG_DIR + File.separator + "crash.txt";
        }
        // A new thread is made and started on each onCreate, each running serverConfig.runnable.
        serverConfig.thread = new Thread(serverConfig.runnable);
        serverConfig.thread.start();
        ((TextView) findViewById(R.id.clear_log)).setOnClickListener(new ClearLogListener(this, flag));
		((TextView) findViewById(R.id.upload_log)).setOnClickListener(new UploadLogListener(this, flag));
	}
}
