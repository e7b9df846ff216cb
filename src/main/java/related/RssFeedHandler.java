/*
 * Builds a list of FeedItems from RSS-style XML through SAX callbacks, one item per item element.
 * Start tags create the builders and read attribute-based URLs; end tags apply the collected text
 * as title, description, image, guid or track name. Elements before the first item are skipped.
 */
package related;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import feed.FeedItem;

import tracks.Track;

final class RssFeedHandler extends DefaultHandler {
    List items = null;
    private FeedItem.FeedItemBuilder itemBuilder;
    private boolean inElement = false;
    private String text = "";
    private List tracks = null;

    @Override
    public final void characters(char[] ch, int start, int length) {
        // The text holds only the characters since the latest start tag. For <title>a<b/>c</title>
        // it ends as "": the <b> start clears it, and after </b> `inElement` is false.
        if (inElement) this.text += new String(ch, start, length);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        this.inElement = false;

        if (this.itemBuilder == null) return;
        if (localName.equalsIgnoreCase("title")) {
            itemBuilder.setTitle(text);
        } else if (localName.equalsIgnoreCase("description")) {
            itemBuilder.setDescription(text);
        } else if (localName.equalsIgnoreCase("image")) {
            itemBuilder.setImage(text);
        } else if (localName.equalsIgnoreCase("guid")) {
            itemBuilder.setGuid(text);
        } else if (localName.equalsIgnoreCase("track")) {
            // Built at the end tag, once the track's text has been read.
            Track.TrackBuilder trackBuilder = new Track.TrackBuilder();
            trackBuilder.setName(this.text);
            Track track = trackBuilder.build();
            // Tracks collect per item and go to the item builder only when the item closes.
            if (tracks != null) tracks.add(track);
        } else if (localName.equalsIgnoreCase("item")) {
            // apply tracks if present
            if (tracks != null) itemBuilder.setTracks(tracks);
            // Safe without a null check: `items` is created on the first start tag.
            items.add(itemBuilder.build());
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.inElement = true;
        this.text = "";

        if (items == null) items = new ArrayList();
        // Channel elements before the first item are ignored, as in endElement.
        if (this.itemBuilder == null && !qName.equalsIgnoreCase("item")) return;
        if (qName.equalsIgnoreCase("item")) {
            itemBuilder = new FeedItem.FeedItemBuilder();
            // The track list is fresh for each item, so tracks never carry over between items.
            tracks = new ArrayList();
        } else if (localName.equalsIgnoreCase("source")) {
            // simple source/file
            itemBuilder.setMediaUrl(attributes.getValue("file"));
        } else if (localName.equalsIgnoreCase("content")) {
            itemBuilder.setMediaUrl(attributes.getValue("url"));
        } else if (localName.equalsIgnoreCase("thumbnail")) {
            // A thumbnail URL set here is replaced if an image element in the same item closes
            // later, because the later setImage call wins.
            itemBuilder.setImage(attributes.getValue("url"));
        }
    }
}
