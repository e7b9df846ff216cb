/*
 * Groups one ComponentPipeline with two ParserRegistry instances so they travel together; each
 * field is set once in the constructor.
 */
package app.events.parsers;

public final class ParserBundle {
    public final ComponentPipeline core;
    public final ParserRegistry primary;
    public final ParserRegistry secondary;

    public ParserBundle(ComponentPipeline core, ParserRegistry primary, ParserRegistry secondary) {
        this.core = core;
        this.primary = primary;
        this.secondary = secondary;
    }
}
