/*
 * Provides a per-install device identifier, kept as a random UUID in a private file that is
 * written on the first read and reused afterwards. It also returns the phone model string from
 * Build.MODEL.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.os.Build;

import com.valtabex.qq.teacherexamlibrary.constants.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息
 */
public class EquipmentInfoTools {
    private static final String KEY_FILE = "device_key";

    /**
     * 读取本设备的唯一标识, 第一次读取时生成并保存
     */
    public static String readKey() throws IOException {
        // The file sits in the app's internal files directory, so clearing app data or
        // reinstalling produces a new identifier.
        File file = new File(MyApplication.getContext().getFilesDir(), KEY_FILE);
        if (!file.exists()) {
            FileOutputStream out = new FileOutputStream(file);
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        FileInputStream in = new FileInputStream(file);
        // The buffer is sized to the whole file; a UUID string is 36 bytes, so one read is
        // expected to fill it.
        byte[] bytes = new byte[(int) file.length()];
        int length = in.read(bytes);
        in.close();
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
