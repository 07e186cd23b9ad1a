package kr.co.dortanix.recoder;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What the stand-ins wrote to the log in this test.
 */
public final class TestLogs {

    public static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The names of the analytics events logged so far.
     */
    public static List<String> events() {
        return messages("FirebaseAnalytics").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
    }
}
