// Stand-in for FFmpegKit's ReturnCode (not served here): isSuccess(ReturnCode) tells a return code
// of 0.
package com.arthenica.ffmpegkit;

public final class ReturnCode {

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    /** True only for a return code of 0. */
    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }
}
