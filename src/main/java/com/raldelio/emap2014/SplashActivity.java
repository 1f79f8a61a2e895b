/*
 * Gates startup on storage permission, then on a worker thread makes sure the map data on external
 * storage is current before opening MainCategoryActivity. The data version is kept as an empty
 * marker file named "<version>.version" in the data directory. Bundled data from assets is
 * reinstalled when that marker is missing or older than the data_version string resource. When the
 * network is up, a JSON config may offer a newer archive, which DownloadAsyncTask fetches, unzips
 * and marks. Worker code talks to the UI only through MyHandler codes: 1 proceeds, -1 and -2
 * abort, 10 to 12 show status.
 */
package com.raldelio.emap2014;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.raldelio.emap2014.constant.Constant;
import com.raldelio.utility.FileUtility;
import com.raldelio.utility.MyLogger;
import com.raldelio.utility.MyUtility;
import com.raldelio.utility.NetUtility;
import com.raldelio.utility.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends Activity {

	/**
	 * Request code that onRequestPermissionsResult matches to recognise the answer to this
	 * activity's request.
	 */
	private static final int MY_PERMISSIONS_REQUEST = 1;
	private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Filled in onCreate with only the permissions not yet granted, so the dialog asks just for
	 * those.
	 */
	private List<String> noPermissionList = new ArrayList<>();

	/**
	 * Shared by the worker thread, the download task and the dialogs to post status codes back to
	 * the main thread.
	 */
	private final MyHandler handler = new MyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		//log日志开关
		MyLogger.init(true, "emaplog");

		noPermissionList.clear();
		for (String permission : permissions) {
			//查看是否被授予当前权限
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				noPermissionList.add(permission);
			}
		}

		// When something is missing, the data check waits for onRequestPermissionsResult;
		// otherwise it starts at once.
		if (noPermissionList.size() > 0) {
			//动态申请权限
			ActivityCompat.requestPermissions(this, noPermissionList.toArray(new String[noPermissionList.size()]), MY_PERMISSIONS_REQUEST);
		} else {
			//继续后续操作
			gotoCheckData();
		}
	}

	private void gotoCheckData() {
		//检测数据
		new Thread() {
			@Override
			public void run() {
				//检查地图数据
				checkMapData();
			}
		}.start();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == MY_PERMISSIONS_REQUEST) {
			// The first denied entry ends the activity; gotoCheckData runs only if no entry is
			// denied, which includes an empty grantResults array.
			for (int i = 0; i < grantResults.length; i++) {
				//有未授予的权限，则退出
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						Toast.makeText(this, "未授予存储权限，程序终止。", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(this, "未授予必要权限，程序终止。", Toast.LENGTH_SHORT).show();
						finish();
					}
					return;
				}
			}
			//权限均已授予，继续后续操作
			gotoCheckData();
		}
	}

	//禁用返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed so the user cannot leave mid-initialization; other keys get default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 检测数据
	 * 检测SD卡是否存在
	 * 检测程序运行是否需要拷贝资源文件
	 * 检测服务器数据版本是否最新
	 */
	public void checkMapData() {
		//如果SD卡没有准备好，则提示
		if (!Utility.getSDCardIsExist()) {
			// Code -2 makes the handler toast and finish the activity.
			handler.sendEmptyMessage(-2);
			return;
		}

		//如果需要更新数据版本
		if (getIsHaveNewDataVersion(getResources().getString(R.string.data_version))) {
			//如果导入资源文件到SDcard失败，则提示
			if (!unzipAssetDataToLocal()) {
				// Code -1 toasts and finishes, so the server check never runs.
				handler.sendEmptyMessage(-1);
				return;
			}
			// Code 11 shows success; the flow then continues to the network check below.
			handler.sendEmptyMessage(11);
		}

		//如果网络可用,本地数据版本和服务器数据版本进行对比,则下载最新的数据
		if (NetUtility.isNetworkAvailable(this)) {
			// checkServerData always ends by sending code 1 or by showing the update dialog.
			checkServerData();
		} else { //网络不可用，则直接进入程序
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 此方法将从assets中拷贝数据文件到sd卡中
	 */
	private boolean unzipAssetDataToLocal() {
		// 获取数据存储路径
		String strPath = MyUtility.getDataPath(this);
		// Returns true only when a fresh marker file is created after unpacking; any exception or
		// an already existing marker yields false.
		File dir = new File(strPath);
		if (dir.exists() || dir.mkdirs()) {
			// Code 10 shows the progress text before the slow wipe and unzip start.
			handler.sendEmptyMessage(10);
			FileUtility.deleteFile(dir);
			try {
				//复制文件到SD卡中
				FileUtility.unzipAssetsDataToDisk(this, "data.zip", strPath);
				//创建数据版本信息文件
				String version = strPath + getResources().getString(R.string.data_version)
						+ ".version";
				File f = new File(version);
				// createNewFile returns false if the marker already exists, which checkMapData
				// treats as failure.
				if (f.createNewFile()) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * 获取本地数据版本
	 */
	private String getLocalVersion() {
		// Returns the name of the first regular file ending in ".version" with its eight-character
		// suffix removed, or null if the directory or marker is absent; e.g. "20140301.version"
		// has length 16, so pos is 8 and "20140301" is returned.
		String strPath = MyUtility.getDataPath(getApplicationContext());
		File dir = new File(strPath);
		if (dir.exists()) {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					String fileName = files[i].getName();
					if (fileName.endsWith(".version")) {
						int pos = fileName.length() - 8;
						return fileName.substring(0, pos);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Versions are compared as plain strings: local null gives true; "20140301" against local
	 * "20140101" is positive, so true; equal strings give false.
	 */
	private boolean getIsHaveNewDataVersion(String serverVersion) {
		String localVersion = this.getLocalVersion();
		if (null == localVersion)
			return true;

		//比较版本信息
		if (serverVersion.compareTo(localVersion) > 0) {// 如果给定的版本比本地大
			return true;
		}

		return false;
	}

	/**
	 * 检查服务器地图数据更新情况
	 */
	private void checkServerData() {
		// A null or empty response is treated as no update and the app proceeds with code 1.
		String strJson = NetUtility.getNetText(Constant.URL_DATA_CONFIG);
		if (strJson == null || strJson.equals("")) {
			handler.sendEmptyMessage(1);
			return;
		} else {
			try {
				JSONObject json = new JSONObject(strJson);
				// getString throws if a key is absent; the catch below then proceeds with code 1.
				final String serverVersion = json.getString("version"); //地图发布版本号
				final String dataURL = Constant.URL_BASE + json.getString("path"); //最新地图数据的下载地址
				final String dataSize = json.getString("size"); //最新地图数据的大小

				//若有新版本，则提示更新下载
				if (getIsHaveNewDataVersion(serverVersion)) {
					// Waits one second on the worker thread before the prompt appears.
					Thread.sleep(1000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Not cancelable, so the user must choose: yes starts the download, no
							// proceeds with code 1.
							new AlertDialog.Builder(SplashActivity.this).setTitle("提示").setCancelable(false).setMessage("数据有更新（" + dataSize + "），需要下载吗？")
									.setPositiveButton("是", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											//下载数据
											downServerData(dataURL, serverVersion);
											dialog.dismiss();
										}
									}).setNegativeButton("否", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									handler.sendEmptyMessage(1);
								}
							}).show();
						}
					});
				} else {
					handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * 下载服务器数据
	 */
	private void downServerData(String dataUrl, String serverVersion) {
		// Max 100 matches the percentages the task publishes.
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("下载中请等待");
		//设置进度条风格，风格为长形，有刻度的
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		//设置ProgressDialog 进度条进度
		mProgressDialog.setMax(100);
		//设置ProgressDialog 是否可以按退回按键取消
		mProgressDialog.setCancelable(false);
		//设置点击进度对话框外的区域对话框不消失
		mProgressDialog.setCanceledOnTouchOutside(false);

		// Created before the button so the cancel listener can reach it.
		final DownloadAsyncTask task = new DownloadAsyncTask();

		//设置取消按钮
		mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
				// isCancelled branch in doInBackground is what sends code 1.
				task.cancel(true);
			}
		});

		//让ProgressDialog显示
		mProgressDialog.show();
		// Argument order must be dialog, URL, version to match the casts in doInBackground.
		task.execute(mProgressDialog, dataUrl, serverVersion);
	}

	//下载服务器数据AsyncTask
	private class DownloadAsyncTask extends AsyncTask<Object, Integer, Integer> {
		/**
		 * Assigned on the background thread and read later by onProgressUpdate and onPostExecute
		 * on the main thread.
		 */
		private ProgressDialog mProgressDialog;

		@Override
		protected Integer doInBackground(Object... params) {
			mProgressDialog = (ProgressDialog) params[0];
			String dataUrl = (String) params[1];
			String serverVersion = (String) params[2];
			BufferedInputStream bis = null;

			try {
				URL url = new URL(dataUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5 * 1000);
				conn.connect();
				// getContentLength returns -1 when the server gives no length, which suppresses
				// progress updates below.
				int size = conn.getContentLength();
				bis = new BufferedInputStream(conn.getInputStream());

				//设置下载地址
				String strPath = MyUtility.getDataRootPath(SplashActivity.this);
				File dir = new File(strPath);
				if (!dir.exists() && !dir.mkdirs()) {
					return null;
				}
				// The archive goes to the root path rather than the data directory, so clearing
				// the data directory does not delete it before unzipping.
				String zipPath = MyUtility.getDataRootPath(getApplicationContext()) + "data.zip";
				OutputStream os = new FileOutputStream(zipPath);
				byte[] buf = new byte[1024];
				int len;
				int downLength = 0;
				float percent = 0.0f;
				// isCancelled is checked before each read, so a cancel stops the loop within one
				// 1024-byte buffer.
				while (!isCancelled() && ((len = bis.read(buf)) != -1)) {
					downLength += len;
					os.write(buf, 0, len);
					// E.g. size 2048000 and downLength 1024000 give 0.5, shown as 50.
					percent = (float) downLength / size;
					int showPercent = (int) (percent * 100);
					if (showPercent > 100)
						showPercent = 100;
					//服务器未给出文件大小时不显示进度
					if (size > 0)
						publishProgress(showPercent);
				}
				os.flush();
				os.close();
				bis.close();
				conn.disconnect();
				//下载完成
				if (isCancelled()) {
					handler.sendEmptyMessage(1);
				} else {
					// Code 12 updates the status text before the unzip starts.
					handler.sendEmptyMessage(12);
                    /*
                     * 下载完成，清空data目录，解压缩文件，写入版本信息
                     */
					String dirPath = MyUtility.getDataPath(getApplicationContext());
					File dirData = new File(dirPath);
					if (dirData.exists()) {
						FileUtility.deleteFile(dirData);
					}
					// On unzip failure the bundled data is restored and the downloaded archive is
					// left in place.
					if (!FileUtility.unZipFile(zipPath, dirPath)) {
						//解压失败，恢复安装包自带的数据
						unzipAssetDataToLocal();
						return null;
					}
					File zipFile = new File(zipPath);
					zipFile.delete();
					// The marker carries the server version so getLocalVersion reports it on the
					// next start.
					String version = dirPath + serverVersion
							+ ".version";
					File f = new File(version);
					f.createNewFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is never used; onPostExecute only dismisses and proceeds.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0]为当前下载百分比
			int percent = values[0];
			mProgressDialog.setProgress(percent);
			// The dialog closes once the download reaches 100 percent.
			if (percent == 100) {
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Reached on success, unzip failure and caught exceptions alike, so each uncancelled
			// run ends with code 1.
			mProgressDialog.dismiss();
			handler.sendEmptyMessage(1);
		}
	}

	//避免内存泄露,创建静态内部类MyHandler,与外部类的生命周期解除
	static class MyHandler extends Handler{
		/**
		 * A weak reference lets a finished activity be collected while messages are still pending;
		 * such messages are then ignored.
		 */
		final WeakReference<SplashActivity> mActivity;
		MyHandler(SplashActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void handleMessage(Message msg) {
			final SplashActivity activity = mActivity.get();
			if (activity == null) {
				return;
			}
			// Looked up for each message, but used only by codes 10 to 12.
			TextView tvInfo = (TextView) activity.findViewById(R.id.tv_info);
			switch (msg.what) {
				case 1:
					// Opens the main screen after 1.5 seconds and finishes so the splash is not
					// left on the back stack.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(activity, MainCategoryActivity.class);
							activity.startActivity(intent);
							activity.finish();
						}
					}, 1500);
					break;

				case -1:
					Toast.makeText(activity, "数据初始化出错，请卸载APP重新安装!", Toast.LENGTH_SHORT).show();
					activity.finish();
					break;

				case -2:
					Toast.makeText(activity, "没有检测到SD卡，程序退出。", Toast.LENGTH_SHORT).show();
					activity.finish();
					break;

				case 10:
					Toast.makeText(activity, "正在初始化地图数据...", Toast.LENGTH_SHORT).show();
					tvInfo.setText("正在初始化地图数据...");
					break;

				case 11:
					Toast.makeText(activity, "初始化成功", Toast.LENGTH_SHORT).show();
					tvInfo.setText("初始化成功");
					break;

				case 12:
					Toast.makeText(activity, "下载成功，正在解压缩…", Toast.LENGTH_SHORT).show();
					tvInfo.setText("下载成功，正在解压缩…");
					break;

				default:
					break;
			}

			super.handleMessage(msg);
		}
	}
}
