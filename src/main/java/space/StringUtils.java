package space;

/**
 * 문자열 유관 기능 모음
 */
public final class StringUtils {
    /**
     * 문자열 및 정수값을 병합하여 새로운 문자열 결합
     *
     * @param base 원본 문자열
     * @param val 정수값
     * @return 병합된 새로운 문자열
     */
    public static String appendInt(String base, int val) {
        return new StringBuilder(base).append(val).toString();
    }
}
