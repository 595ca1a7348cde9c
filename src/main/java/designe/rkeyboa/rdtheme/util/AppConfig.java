/*
 * Holds public, mutable static strings: an encrypted Base64 payload, two script file names, three
 * request parameter names and a date pattern.
 */
package designe.rkeyboa.rdtheme.util;

public class AppConfig {

    /**
     * Base64 text with embedded newlines, the form of input that AesCrypto.decrypt takes.
     */
    public static String encryptedPayload = "2WR0l+3a93W64S+xdR4DkmgXS1N7hMs4ykUn5PZmGU6vi3FLiIqSFKHLuij7" +
            "R/zh0tSuMO8FLDHE\n" +
            "a+/r3+J9+g==\n";

    public static String adScriptName = "get_ad.php";
    public static String sponsorScriptName = "sponsor_app.php";
    public static String packageParam = "pname";
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String idParam = "iduu";
    public static String nameParam = "nnp";
}
