package ads;

public final class Strings {
    private Strings() {
    }

    /** Joins the parts as the + operator would (null becomes "null"). */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
