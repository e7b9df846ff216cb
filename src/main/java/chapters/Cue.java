package chapters;

/**
 * A chapter cue. begin and end are seconds or a percentage of the duration such as "25%"; end may
 * be null.
 */
public final class Cue {
    private final String begin;
    private final String end;
    private final String text;
    private final String thumbnail;

    public Cue(String begin, String end, String text, String thumbnail) {
        this.begin = begin;
        this.end = end;
        this.text = text;
        this.thumbnail = thumbnail;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
