/*
 * Static Android helpers with no shared state: a runtime permission request, device identifiers
 * and build details, readers for asset text, asset properties and the APK channel marker, network
 * type and IP lookup, a blocking image download, and clipboard access run on the UI thread. Two
 * helpers build on others: creatUUID picks its id source through isPermission, and getIpAddress
 * picks its lookup from getCurrentNetType's result. Many methods catch and log their own failures
 * and return a fallback instead. Some return the literal text "null" while others return a real
 * null, so callers must check for the right one.
 */
package com.cyvatix.mergeSdk.merge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.utils.MD5Utils;
import com.cyvatix.mergeSdk.merge.utils.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {


	/**
	 * 检查并申请存储和读取手机状态权限
	 */
	public static void checkPermission(Activity mActivity){
		// Runtime permissions exist only from API 23, one above LOLLIPOP_MR1. On older systems
		// both permissions are granted at install, so nothing is requested.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Each flag is true when its permission is still missing, so the branches below ask
            // only for what is absent, and make no request when both are held.
            Boolean takeStoragePermission = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            Boolean takePhonePermission = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
            if (takeStoragePermission && takePhonePermission) {
                // Request code 100 is what the activity's onRequestPermissionsResult receives; the
                // user's answer arrives there later, after this method has returned.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
            } else if (takeStoragePermission) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else if (takePhonePermission) {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
	}

	/**
	 * 收集设备参数信息
	 */
	public static Map<String, String> collectDeviceInfo(Context ctx) {
		// Values are stored as strings keyed by name. An exception at any stage still returns
		// whatever was gathered before it, which may be an empty map.
		Map<String, String> infos = new HashMap<String, String>();
		try {
			String pname = ctx.getPackageName();
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(pname, PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the text "null", so every entry holds a
				// non-null value.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}

			// 利用反射，获取程序的相关参数信息
			Field[] fields = Build.class.getDeclaredFields();
			// Every field declared on Build, non-public ones included once made accessible, is
			// read statically with get(null) and stored under its field name, for example MODEL. A
			// null value becomes "null", and a field that cannot be read is skipped without
			// stopping the loop.
			for (Field field : fields) {
				try {
					field.setAccessible(true);
					Object object = field.get(null);
					String value = object == null ? "null" : object.toString();
					infos.put(field.getName(), value);
				} catch (Exception e) {
					e.printStackTrace();
					
				}

			}
		} catch (Exception e) {
			Log.e("MergeSDK", "an error occured when collect package info...");
			e.printStackTrace();
			
		}
		return infos;
	}
	
	/**
	 * 复制到剪切板
	 */
	public static void copyToClipBoard(final Activity act, final String text) {
		// The clipboard is written on the UI thread. From another thread this only posts the work,
		// so the text may not be set yet when the method returns.
		act.runOnUiThread(new Runnable() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
			}
		});
	}
	
	/**
	 * 生成本地uuid
	 */
	public static String creatUUID(Context context) {
		// With phone-state access, or below API 23 (see isPermission), the id joins the android id
		// and the telephony device id with a hyphen. Otherwise it falls back to a random id kept
		// under "imeiCode" in the "common" preference store. The two paths never share a value, so
		// the same device can yield different ids if the permission changes.
		String uuid = "";
		if (isPermission(context)){
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String deviceId = tm.getDeviceId();
			// String concatenation turns a missing part into the text "null"; for example, android
			// id "abc" with no device id gives "abc-null".
			uuid = androidId + "-" + deviceId;
		} else {
			PreferenceStore preferenceStore = new PreferenceStore(context,"common");
			uuid = preferenceStore.getString("imeiCode","");
			// A generated value is stored, so later calls without the permission return it.
			if ("".equals(uuid)){
				Random random = new Random();
				// The long time and the int are added as numbers before the empty string turns the
				// sum into text, so 1000 and 5 give "1005", not "10005". The MD5 of that text
				// becomes the id.
				uuid = MD5Utils.getMD5(System.currentTimeMillis() + random.nextInt() + "");
				preferenceStore.putString("imeiCode", uuid);
			}
		}

		
		return uuid;
	}
	
	/**
	 * 获取android id
	 */
	@SuppressLint("HardwareIds")
	public static String getAndroidID(Context context) {
		// A non-empty id is lowercased; a null or empty id is returned as it came.
		String androidID =  Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(androidID)) {
			androidID = androidID.toLowerCase();

		}
		return androidID;
	}

	/**
	 * 读取assets下的配置文件内容
	 */
	public static String getAssetConfigs(Context context, String path){
		// Returns null when the asset cannot be opened or read.
		String content = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		try {
			// With no charset given, the reader decodes with the platform default charset.
			inputStreamReader = new InputStreamReader(context.getAssets().open(path));
			bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			// readLine drops line terminators and nothing is appended in their place, so an asset
			// with "a" and "b" on two lines yields "ab".
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line);
			}
			content = stringBuilder.toString();

		} catch (Exception e) {
			e.printStackTrace();
			
		}finally {

			// Closing the BufferedReader also closes the reader it wraps.
			if (bufferedReader != null){
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStreamReader != null){
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return content;
	}

	/**
	 * 读取assets下的properties文件内容
	 */
	public static Map<String, String> getAssetPropConfig(Context context, String path) {
		// A null or empty path returns null without touching assets, and any load failure also
		// returns null, so callers must test for null rather than for an empty map.
		Map<String, String> properties = null;
		if (!TextUtils.isEmpty(path)) {
			try {
				Properties config = new Properties();
				InputStream inputStream = context.getAssets().open(path);
				// The stream is closed even when load throws; the outer catch then turns that
				// failure into a null result.
				try {
					config.load(inputStream);
				} finally {
					inputStream.close();
				}
				properties = new HashMap<String, String>();
				Iterator itr = config.entrySet().iterator();
				String key;
				String value;
				while (itr.hasNext()) {
					Map.Entry entry = (Map.Entry) itr.next();
					// Keys and values are trimmed. If two keys become equal after trimming, the
					// first one the iterator yields is kept, and Properties, being a Hashtable,
					// sets no order, so which one wins is not fixed.
					key = entry.getKey().toString().trim();
					value = entry.getValue().toString().trim();
					if (!properties.containsKey(key))
						properties.put(key, value);
				}
			} catch (Exception e) {
				e.printStackTrace();

				properties = null;
			}
		}
		return properties;
	}


	/**
	 * 加载网络Bitmap
	 */
	public static Bitmap getBitmap(String path){
		// Makes a blocking network request, so callers must run it on a worker thread. Android's
		// NetworkOnMainThreadException is a runtime exception and is not among the exceptions
		// caught here.
		Bitmap bitmap = null;
		URL url = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			// Only connecting is bounded, at 5 seconds (5 * 1000 ms); no read timeout is set here.
			connection.setConnectTimeout(5*1000);
			connection.setRequestMethod("GET");
			// Only HTTP 200 is decoded. Any other status, an I/O failure, or data BitmapFactory
			// cannot decode gives null.
			if (connection.getResponseCode() == 200){
				inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			
		}catch (ProtocolException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
			
		} finally {
			// disconnect also closes the input stream and the socket; closing the stream first
			// would hand the socket to the keep-alive cache instead.
			if (connection != null){
				connection.disconnect();
			}
		}
		return bitmap;
	}

	/**
	 * 获取网络状态
	 */
	public static String getCurrentNetType(Context context) {
		String type = "";
		// Returns the literal "null" when there is no active network, and an empty string for an
		// active type other than Wi-Fi or mobile.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			type = "null";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = "wifi";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			int subType = info.getSubtype();
			// Mobile subtypes are graded by constant first. A subtype in neither list is then
			// matched by its reported name, so TD-SCDMA, WCDMA or CDMA2000 still count as 3G.
			if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS
					|| subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_1xRTT
					|| subType == TelephonyManager.NETWORK_TYPE_IDEN) {
				type = "2G";
			} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_EHRPD
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_HSPAP
					|| subType == TelephonyManager.NETWORK_TYPE_HSPA) {
				type = "3G";
			} else if ("TD-SCDMA".equalsIgnoreCase(info.getSubtypeName())
					|| "WCDMA".equalsIgnoreCase(info.getSubtypeName())
					|| "CDMA2000".equalsIgnoreCase(info.getSubtypeName())) {
				type = "3G";
			}else if(subType == TelephonyManager.NETWORK_TYPE_LTE){
				type = "4G";
			}else {
				type = "unknown";
			}
		}
		Log.e("MergeSDK", "NetType = " + type);
		return type;
	}

	/**
	 * 获取IP
	 */
	public static String getIpAddress(Context context) {
		// When the active network is Wi-Fi, the address comes from WifiManager. In every other
		// state, no network included, the network interfaces are scanned instead.
		String netType = SDKTools.getCurrentNetType(context);
		String ip = "null";
		if ("wifi".equals(netType)) {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Turns Wi-Fi on as a side effect whenever it is reported off.
			if (!wifiMgr.isWifiEnabled()) {
				wifiMgr.setWifiEnabled(true);
			}
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			// The int holds the address lowest byte first, so 0x0100A8C0 prints as 192.168.0.1.
			// The >> operator binds tighter than &, and the mask on the top byte removes the sign
			// bits an arithmetic shift copies in.
			ip = ((ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF)
					+ "." + (ipAddress >> 24 & 0xFF));

		} else {
			try {
				Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
				while (en.hasMoreElements()) {
					NetworkInterface intf = en.nextElement();
					Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
					// Each non-loopback address overwrites the one before it, so the last one
					// found across all interfaces wins and may be an IPv6 literal. If none is
					// found, the text "null" stays.
					while (enumIpAddr.hasMoreElements()) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							ip = inetAddress.getHostAddress();
						}
					}
				}
			} catch (SocketException ex) {
				Log.e("getIpAddress", ex.toString());
			}
		}
		Log.e("MergeSDK", "IP = " + ip);
		return ip;
	}


	/**
	 * 获取打包渠道标识
	 */
	public static String getLogicChannel(Context context, String prefix) {
		// The channel marker is the name of an entry inside the installed APK, read through the
		// app's sourceDir; no entry content is read.
		ZipFile zipFile = null;
		String logicChannel = null;
		try {
			String sourceDir = context.getApplicationInfo().sourceDir;
			zipFile = new ZipFile(sourceDir);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			String name;
			while (entries.hasMoreElements()) {
				name = entries.nextElement().getName();
				// The first entry, in zip order, whose name starts with "META-INF/" plus the
				// prefix is used; later matches are ignored.
				if (name.startsWith("META-INF/" + prefix)) {
					logicChannel = name;
					break;
				}
			}
			String flag = null;
			if (!TextUtils.isEmpty(logicChannel)){
				// The flag is everything after the first underscore in the full entry name, so
				// prefix "channel" and entry "META-INF/channel_abc_01" give "abc_01". A name with
				// no underscore, or only a trailing one, gives null, because split drops trailing
				// empty strings and leaves one part. A prefix that itself contains "_" is cut at
				// its own underscore.
				String[] split = logicChannel.split("_");
				if (split != null && split.length >= 2){
					flag = logicChannel.substring(split[0].length()+1);
				}
			}
			// The finally block closes the zip before this value reaches the caller; an unreadable
			// APK or any other exception returns null.
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			if (zipFile != null){
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		}
	}

	/**
	 * 获取设备mac地址
	 */
	public static String getMacAddress(Activity context) {
		// No Wi-Fi service, no connection info, or a null or empty address all return the text
		// "null" rather than a null reference.
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
		if (null == wifi) {
			info = null;
		} else{
			info = wifi.getConnectionInfo();
		}
		String macAddress;
		if (null != info) {
			macAddress = info.getMacAddress();
			if (null == macAddress || macAddress.equals("")) {
				macAddress = "null";
			}
		} else {
			macAddress = "null";
		}
		return macAddress;
	}

	/**
	 * 获取MetaData
	 */
	public static String getMetaData(Context context, String key){
		// Any meta-data type becomes text by concatenation, so an integer 100 gives "100" and a
		// key stored with a null value gives "null". An absent key is logged and, like any
		// exception, yields null.
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(key)){
				Object value = applicationInfo.metaData.get(key);
				return value + "";
			}else {
				Log.i("MergeSDK","The meta-data key is not exists." + key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *获取系统剪切板内容
	 */
	public static String getSystemKeyboard(final Activity activity){
		// The clipboard is read on the UI thread while this thread waits on the FutureTask for the
		// answer. Called from the UI thread, runOnUiThread runs the task at once, so get does not
		// block. From another thread, the caller waits until the UI thread gets to the task.
		FutureTask<String> futureTask = new FutureTask<String>(new Callable<String>() {
			@SuppressLint("NewApi")
			@Override
			public String call() throws Exception {
				ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
				// An empty clipboard gives an empty string, the same value returned when waiting
				// is interrupted or the read fails.
				return cmb.hasText() ? cmb.getText().toString() : "";
			}
		});

		activity.runOnUiThread(futureTask);
		try {
			return futureTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();

		} catch (ExecutionException e) {
			e.printStackTrace();

		}
		return "";
	}

	/**
	 * 判定网络状态是否正常
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True only when an active network exists and reports itself available; a missing
		// ConnectivityManager or any other exception yields false.
		boolean isNetworkAvailable = false;
		try {
			
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				isNetworkAvailable = true;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return isNetworkAvailable;
	}

	/**
	 * 判断字符串是否为空或空字符
	 */
	public static boolean isNullOrEmpty(String str) {
		// Whitespace-only input counts as empty, so a string of spaces and tabs gives true,
		// because trim removes every character at or below a space.
		return str == null || str.trim().length() == 0;
	}


	/**
	 * 用来判断当前是否是6.0以上的系统，且当前应用是否获取了读取手机状态的权限
	 */
	public  static Boolean isPermission(Context context){
		// Below API 23 permissions are granted at install, so true is returned without a check.
		// From API 23 on, the result says whether READ_PHONE_STATE is granted now. creatUUID
		// relies on this to choose its id source.
		Boolean isPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			LogUtil.d("当前版本是6.0以上");
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
				isPermission = true;
			} else {
				isPermission = false;
			}
		}
		return isPermission;
	}

}
