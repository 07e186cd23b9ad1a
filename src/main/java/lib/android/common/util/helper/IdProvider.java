package lib.android.common.util.helper;

/**
 * Hands back the ad-unit code it is given, unchanged: the codes stay as the callers wrote them.
 */
public class IdProvider {

    private static final IdProvider instance = new IdProvider();

    public static IdProvider getInstance() {
        return instance;
    }

    public String resolve(String code) {
        return code;
    }
}
