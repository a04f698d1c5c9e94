package cn.evrito.formhabits.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Server answers kept as text on the device, one file per key (an operation name plus an id,
 * such as "getMyHabitFeed5"), in the app's cache folder. A value may carry a lifetime in seconds;
 * once it has passed, the value reads as absent and its file is removed.
 */
public class CacheManager {
    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "CacheManager");
        dir.mkdirs();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    public void put(String key, String value) {
        write(key, value, 0);
    }

    /**
     * Keeps the value for the given number of seconds.
     */
    public void put(String key, String value, int seconds) {
        write(key, value, System.currentTimeMillis() + seconds * 1000L);
    }

    public void putWithExpiry(String key, String value, int seconds) {
        put(key, value, seconds);
    }

    /**
     * The value, or null when there is none or it has expired.
     */
    public synchronized String get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        String text;
        try {
            text = readText(file);
        } catch (IOException e) {
            return null;
        }
        // First line: expiry time in ms, 0 for none. The rest is the value.
        int nl = text.indexOf('\n');
        if (nl < 0) {
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(text.substring(0, nl));
        } catch (NumberFormatException e) {
            return null;
        }
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return text.substring(nl + 1);
    }

    public String getString(String key) {
        return get(key);
    }

    public String readCache(String key) {
        return get(key);
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    /**
     * Removes every value.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private synchronized void write(String key, String value, long expiry) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write((expiry + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private static String readText(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
