/*
 * Stores and reads single values in the private SharedPreferences file share_data. putValue picks
 * the editor method from the runtime type of the value and passes the editor to EditorCompat.
 * EditorCompat saves with apply when reflection finds it, and with commit otherwise. getValue
 * picks the getter from the type of the default value. Errors in either direction are printed and
 * swallowed.
 */
package com.chuanglan.shanyan_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Function: 共享数据存储类
 */
public final class SpUtil {


    /**
     * 功能:添加数据到共享参数中
     *
     * @param context 上下文
     * @param key     要存储的配置参数的键
     * @param value   配置参数的值,其他类型按toString()存为string
     */
    public static void putValue(final Context context, final String key, final Object value) {

        SharedPreferences.Editor ed = null;
        try {
            ed = context
                    .getSharedPreferences("share_data", Context.MODE_PRIVATE)
                    .edit();
            if (value instanceof String) {
                ed.putString(key, (String) value);
            } else if (value instanceof Integer) {
                ed.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                ed.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                ed.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                ed.putLong(key, (Long) value);
            } else {
                // Any other type is stored as its toString text, so a Double 1.5 becomes the
                // string 1.5 and can only be read back by passing a String default; a null value
                // throws here, is caught below, and nothing is written.
                ed.putString(key, value.toString());
            }
            EditorCompat.applyEditor(ed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:获取共享数据参数中的值
     *
     * @param context 上下文
     * @param key     要读取的参数的键
     * @param object  默认值，其类型决定读取的类型
     * @return 返回对应的值，类型不支持或出错时返回null
     */
    public static Object getValue(final Context context, final String key,
                                  final Object object) {
        try {
            final SharedPreferences sp = context.getSharedPreferences(
                    "share_data", Context.MODE_PRIVATE);
            // A key stored under a different type than the default's makes the getter throw
            // ClassCastException, which is caught and gives null, e.g. an int 5 read with the
            // default "".
            if (object instanceof String) {
                return sp.getString(key, (String) object);
            } else if (object instanceof Integer) {
                return sp.getInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                return sp.getFloat(key, (Float) object);
            } else if (object instanceof Long) {
                return sp.getLong(key, (Long) object);
            }
            // Defaults of any other type, including null, give null without reading.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses Editor.apply() through reflection when available, else commit().
     */
    static final class EditorCompat {

        /**
         * Looked up once when EditorCompat is initialized; it is null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        static void applyEditor(final SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached when apply is unavailable or its invocation failed, so the edit is still
            // committed synchronously.
            editor.commit();
        }
    }
}
