/*
 * Reads a whole asset as UTF-8 text and turns it into bean lists. getFields splits the text into
 * lines and each line into exactly count fields. The three public parsers then map those arrays
 * into TimeBean, SanZiJingBean or ContentBean. A read failure is logged and gives an empty string,
 * which "".split yields as one empty line that is skipped, so the result is an empty list.
 */
package com.telsanix.sanzijing.utils;

import android.content.Context;

import com.telsanix.sanzijing.bean.ContentBean;
import com.telsanix.sanzijing.bean.SanZiJingBean;
import com.telsanix.sanzijing.bean.TimeBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取assets中的文本，一行一条，字段以|分隔
 */
public class AssetsUtils {

    public static String getString(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two 4096-byte reads stays intact.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            SystemUtil.print("##########AssetsUtils:" + e);
            return "";
        }
    }

    public static List<TimeBean> getBean(String name, Context context) {
        List<TimeBean> list = new ArrayList<>();
        for (String[] f : getFields(name, context, 2)) {
            // parseInt throws NumberFormatException for a non-numeric first field; nothing here
            // catches it, so one bad line aborts the whole list.
            list.add(new TimeBean(Integer.parseInt(f[0].trim()), f[1]));
        }
        return list;
    }

    public static List<SanZiJingBean> getSzjBean(String name, Context context) {
        List<SanZiJingBean> list = new ArrayList<>();
        for (String[] f : getFields(name, context, 5)) {
            list.add(new SanZiJingBean(Integer.parseInt(f[0].trim()), f[1], f[2], f[3], f[4]));
        }
        return list;
    }

    public static List<ContentBean> getContentBean(String name, Context context) {
        List<ContentBean> list = new ArrayList<>();
        for (String[] f : getFields(name, context, 2)) {
            list.add(new ContentBean(f[0], f[1]));
        }
        return list;
    }

    private static List<String[]> getFields(String name, Context context, int count) {
        List<String[]> list = new ArrayList<>();
        for (String line : getString(name, context).split("\n")) {
            // The limit keeps any further | in the last field, e.g. "12|a|b" with count 2 gives
            // ["12", "a|b"]; a line with too few fields is dropped, and trim also removes a
            // trailing \r.
            String[] fields = line.trim().split("\\|", count);
            if (fields.length == count) {
                list.add(fields);
            }
        }
        return list;
    }
}
