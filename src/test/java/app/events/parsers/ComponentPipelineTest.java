/*
 * Builds a ComponentPipeline from fifteen sources, one reporter, one logger and one sink,
 * interleaved in a fixed order, and passes a list that already holds one element. It then checks
 * two things. The constructor must append every component to that list after the existing element,
 * in argument order. The pipeline's observers field must hold exactly the arguments that also
 * implement ErrorSubSource, in argument order.
 */
package app.events.parsers;

import static org.junit.Assert.assertEquals;

import app.events.errors.ErrorLogger;
import app.events.errors.ErrorReporter;
import app.events.errors.ErrorSink;
import app.events.errors.ErrorSource;
import app.events.errors.ErrorSubSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The pipeline appends its components in constructor order and keeps the sub-sources. */
public class ComponentPipelineTest {
    static class Source implements ErrorSource {}
    static class SubSource implements ErrorSubSource {}
    static class SubReporter implements ErrorReporter, ErrorSubSource {}
    static class Logger implements ErrorLogger {}
    static class SubSink implements ErrorSink, ErrorSubSource {}

    @Test
    public void appendsComponentsInOrderAndKeepsSubSourcesAsObservers() {
        ErrorSource[] s = new ErrorSource[16];
        for (int i = 1; i <= 15; i++) {
            // Indices 4, 8 and 12 get a SubSource; s[0] stays null and is never passed. Together
            // with first (a SubReporter) and third (a SubSink), that makes the expected observers
            // first, s[4], third, s[8], s[12].
            s[i] = i % 4 == 0 ? new SubSource() : new Source();
        }
        ErrorReporter first = new SubReporter();
        ErrorLogger second = new Logger();
        ErrorSink third = new SubSink();
        Object earlier = new Object();
        // The list starts with an unrelated object, so the assertion also shows that the
        // constructor appends rather than clearing or replacing what the caller put there.
        ArrayList all = new ArrayList(Arrays.asList(earlier));

        ComponentPipeline pipeline = new ComponentPipeline(s[1], s[2], first, s[3], s[4], s[5], s[6], second, third,
                s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15], all);

        List expected = Arrays.asList(earlier, s[1], s[2], first, s[3], s[4], s[5], s[6], second, third,
                s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15]);
        assertEquals(expected, all);
        assertEquals(Arrays.asList(first, s[4], third, s[8], s[12]), pipeline.observers);
    }
}
