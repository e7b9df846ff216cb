/*
 * Collects eighteen sources into one ordered list and keeps three of them as typed public fields.
 * All the work happens in the constructor. It appends every collected entry, in parameter order,
 * to the caller's allSources list and gathers the ErrorSubSource entries into observers. After
 * construction the instance only exposes its fields.
 */
package app.events.parsers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.events.errors.ErrorLogger;
import app.events.errors.ErrorReporter;
import app.events.errors.ErrorSink;
import app.events.errors.ErrorSource;
import app.events.errors.ErrorSubSource;

public final class ComponentPipeline {
    public final ErrorReporter first;
    public final ErrorLogger second;
    public final ErrorSink third;
    /**
     * Holds only the ErrorSubSource entries, in the same order they were added to items.
     */
    public final List observers;
    /**
     * Ordered list of all eighteen constructor arguments; filled once in the constructor and read
     * only by the loop below.
     */
    private List items = new ArrayList();

    public ComponentPipeline(ErrorSource source1, ErrorSource source2, ErrorReporter first, ErrorSource source3, ErrorSource source4, ErrorSource source5, ErrorSource source6, ErrorLogger second, ErrorSink third, ErrorSource source7, ErrorSource source8, ErrorSource source9, ErrorSource source10, ErrorSource source11, ErrorSource source12, ErrorSource source13, ErrorSource source14, ErrorSource source15, ArrayList allSources) {
        this.first = first;
        this.second = second;
        this.third = third;
        ArrayList observerList = new ArrayList();
        this.items.add(source1);
        this.items.add(source2);
        this.items.add(first);
        this.items.add(source3);
        this.items.add(source4);
        this.items.add(source5);
        this.items.add(source6);
        this.items.add(second);
        this.items.add(third);
        this.items.add(source7);
        this.items.add(source8);
        this.items.add(source9);
        this.items.add(source10);
        this.items.add(source11);
        this.items.add(source12);
        this.items.add(source13);
        this.items.add(source14);
        this.items.add(source15);
        Iterator iterator = this.items.iterator();

        // Every source goes to the caller's list; sub-sources are also kept as observers
        while (iterator.hasNext()) {
            ErrorSource source = (ErrorSource) iterator.next();
            // The caller's list is mutated here, so any entries it already holds stay ahead of
            // these eighteen; a null allSources throws NullPointerException on the first pass.
            allSources.add(source);
            if (source instanceof ErrorSubSource) {
                observerList.add(source);
            }
        }

        this.observers = observerList;
    }
}
