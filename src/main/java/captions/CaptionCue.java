package captions;

/**
 * One cue sent to the web player: begin and end as the page reads them (seconds or a percentage
 * such as "25%"), the text and the cue type.
 */
public final class CaptionCue {
    private final String begin;
    private final String end;
    private final String text;
    private final String cueType;

    public CaptionCue(String begin, String end, String text, String cueType) {
        if (begin == null) {
            throw new NullPointerException("begin");
        }
        this.begin = begin;
        this.end = end;
        this.text = text;
        this.cueType = cueType;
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

    public String getCueType() {
        return cueType;
    }
}
