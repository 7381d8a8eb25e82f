/*
 * Stand-in for Acp (com.mylhyl.acp, not served by any registry here): request(...) checks each
 * permission with ContextCompat.checkSelfPermission and answers at once, on the calling thread:
 * onGranted() when all are granted, otherwise onDenied(the missing ones). It does not prompt the
 * user; a permission not granted yet counts as denied.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class Acp {

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.permissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(missing);
        }
    }
}
