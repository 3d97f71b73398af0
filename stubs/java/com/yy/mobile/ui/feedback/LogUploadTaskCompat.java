// Stand-in for the host app's log upload task: records each upload it is asked for (no network).
package com.yy.mobile.ui.feedback;

import java.util.ArrayList;
import java.util.List;

public final class LogUploadTaskCompat {
    private static final List<FeedbackData> executed = new ArrayList<>();

    private LogUploadTaskCompat() {
    }

    public static void execute(FeedbackData data, boolean withLog) {
        executed.add(data);
    }

    public static List<FeedbackData> getExecuted() {
        return executed;
    }
}
