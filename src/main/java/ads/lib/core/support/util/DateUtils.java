package ads.lib.core.support.util;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Dates as yyyy-MM-dd, the one format that getCurrentDate writes and daysBetween reads.
 */
public class DateUtils {

    private static final DateUtils instance = new DateUtils();

    public static DateUtils getInstance() {
        return instance;
    }

    public String getCurrentDate() {
        return LocalDate.now().toString();
    }

    /**
     * Whole days from one date to the other, negative when to comes first.
     */
    public static long daysBetween(String from, String to) {
        return ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to));
    }
}
