/*
 * Finishes a SharedPreferences edit by calling apply() through reflection when that method was
 * found, and otherwise, or when the reflective call throws a caught exception, by calling
 * commit().
 */
package cn.evrito.formhabits.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCommitter {

    /**
     * Looked up once when the class loads; it stays null if Editor exposes no public apply().
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            Class cls = SharedPreferences.Editor.class;
            return cls.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            // fall through
        }

        return null;
    }

    public static void commitEditor(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
            // fall through
        } catch (IllegalAccessException e) {
            // fall through
        } catch (InvocationTargetException e) {
            // fall through
        }

        // Reached only when apply() was missing or failed; commit() writes synchronously, and its
        // boolean result is ignored here.
        editor.commit();
    }
}
