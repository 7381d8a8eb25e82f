/*
 * Stand-in for Acp (com.mylhyl.acp, not served by any registry here): the result of
 * Acp.request(AcpOptions, AcpListener).
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every requested permission is granted. */
    void onGranted();

    /** Some are not; permissions lists the ones missing. */
    void onDenied(List<String> permissions);
}
