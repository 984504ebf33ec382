/*
 * Resolves the app's distribution channel once per process and caches it in the static mChannel,
 * which every method here reads or writes. getChannel tries the default SharedPreferences first.
 * It trusts the stored value only when it was saved under the installed version code; otherwise it
 * reads the CHANNEL meta-data from the manifest, and last falls back to a fixed default. A value
 * found in either source, or set through putChannel, is written back with the current version
 * code, so after an app update the next lookup reads the manifest again. The range checks parse
 * the resolved channel as a decimal integer and test fixed inclusive ranges.
 */
package com.pelmetra.guagua.util.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static final String APP_VERSION_KEY = "app_version";
    private static final String CHANNEL_KEY = "channel";
    /**
     * Cached channel shared by all calls; null or empty means not yet resolved, which makes
     * getChannel run the lookup.
     */
    private static String mChannel;
    public static final String TALK_DATA_KEY_DEFAULT = "TALKING_DATA_APP_KEY_PLACEHOLDER";
    private static void getAllData(Context context) {
        getBySharedPreferences(context);
        // The manifest is consulted only when the preferences gave nothing usable.
        if (TextUtils.isEmpty(mChannel)) {
            getValue4Mainfest(context);
        }
        if (TextUtils.isEmpty(mChannel)) {
            // The default is kept only in memory and never saved, so a later process repeats the
            // lookup instead of reading it back from preferences.
            mChannel = "100001"; //默认值
        } else {
            // Reached for a preferences hit as well as a manifest hit; rewriting stamps the
            // current version code next to the channel.
            saveBySharedPreferences(context);
        }
    }

    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(mChannel)) {
            // The lookup runs only while the cache is empty; after that the cached value is
            // returned without touching preferences or the manifest.
            getAllData(context);
        }
        return mChannel;
    }

    public static void putChannel(Context context, String channel) {
        // Overrides any resolved value for this process and persists it, so later processes read
        // it from preferences until the version code changes.
        mChannel = channel;
        saveBySharedPreferences(context);
    }


    //读Manifest中meta-data的自定义值
    private static void getValue4Mainfest (Context context) {
        try {
            //获得包管理器
            PackageManager pm = context.getPackageManager();
            //得到该应用的信息
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Object value;
            // metaData is null when the application declares no meta-data, so a missing bundle is
            // handled like a missing key and mChannel stays unchanged.
            value = appInfo.metaData == null ? null : appInfo.metaData.get("CHANNEL");
            if (value != null) {
                // String.valueOf covers non-string meta-data: a numeric android:value such as
                // 800005 is stored as an Integer and becomes "800005".
                mChannel = String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only logs; mChannel stays empty and getAllData falls back to the
            // default.
            e.printStackTrace();
        }
    }


    //读APK文本中的自定义值
    private static void getValueFromApk(Context context){
        String path = context.getApplicationInfo().sourceDir;
        String channel = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(path);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/xpp")) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            mChannel = split[1];
        }
    }

    private static void saveBySharedPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(CHANNEL_KEY, mChannel);
        // Storing the version code beside the channel lets getBySharedPreferences reject the value
        // after an update.
        edit.putInt(APP_VERSION_KEY, getVersionCode(context));
        edit.commit();
    }

    private static void getBySharedPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        // -1 is getVersionCode's failure result; without a known version the stored value cannot
        // be validated, so it is ignored.
        if (versionCode == -1) {
            return;
        }
        int versionCodeSP = sp.getInt(APP_VERSION_KEY, -1);
        if (versionCodeSP == -1) {
            return;
        }
        // For example, a value saved under version 12 is ignored after upgrading to 13, so the
        // manifest is read again.
        if (versionCode != versionCodeSP) {
            return;
        }
        // An absent key yields an empty string, which getAllData treats as not found.
        mChannel = sp.getString(CHANNEL_KEY, "");
    }

    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 渠道号是否在800114-800117之间
     */
    public static boolean isSpecialChannel(Context context) {
        // getChannel resolves the channel first if needed, so this check can trigger the
        // preferences and manifest lookup.
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else if (Integer.valueOf(channel) >= 800114 && Integer.valueOf(channel) <= 800117) {
            // Reached for 800114 through 800117 inclusive, e.g. "800116"; "800118" falls through
            // to false.
            return true;
        }
        return false;
    }

    //是否是应用市场
    public static boolean isMarketChannel(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else if (Integer.valueOf(channel) >= 800001 && Integer.valueOf(channel) <= 800010) {
            // Inclusive range: "800010" returns true, "800011" returns false.
            return true;
        }
        return false;
    }

    //是否是广点通广告渠道
    public static boolean isGDTActionChannel(Context context) {
        String channel = getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return false;
        } else if (Integer.valueOf(channel) >= 800261 && Integer.valueOf(channel) <= 800361) {
            // Inclusive range 800261 to 800361, a span of 101 channels; "800300" returns true.
            return true;
        }
        return false;
    }
}
