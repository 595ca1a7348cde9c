package designe.rkeyboa.rdtheme.network;

public class StringHelper {
    /**
     * Hands the text on unchanged.
     */
    public static String convert(String text) {
        return text;
    }
}
