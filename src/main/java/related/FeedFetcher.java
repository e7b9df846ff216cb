/*
 * Turns the HTTP response of a related feed, JSON or RSS-style XML, into feed items on the owning
 * RelatedFeed, and maps request failures to numbered error reports. The static callbacks take the
 * fetcher and its request queue, store `feedData` and call `setItems` on the owner, then call
 * `queue.finish()` after their handling. XML is read by a SAX parser that drives RssFeedHandler.
 */
package related;

import errors.ErrorReporter;

import http.RequestError;
import http.RequestQueue;
import http.TimeoutError;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.util.FeedJsonMapper;

import mapping.MapperProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class FeedFetcher {
    ErrorReporter errorReporter;
    /**
     * Every handler casts this to RelatedFeed, so the owner must be a RelatedFeed or the cast
     * throws ClassCastException.
     */
    private RelatedFeedOwner owner;

    public FeedFetcher(RelatedFeedOwner owner, ErrorReporter errorReporter) {
        this.owner = owner;
        this.errorReporter = errorReporter;
    }

    public static void onJsonResponse(FeedFetcher fetcher, RequestQueue queue, JSONObject jsonObject) {
        // A null body is neither parsed nor reported; only the queue is finished.
        if (jsonObject != null) {
            ((RelatedFeed) fetcher.owner).feedData = jsonObject;

            List items;
            FeedJsonMapper mapper = MapperProvider.get();
            try {
                // Only the "playlist" array is read. If it is missing, JSONException leads to
                // 302611, but `feedData` has already been replaced while the items stay as they
                // were.
                items = mapper.parseItems(jsonObject.getJSONArray("playlist"));
                ((RelatedFeed) fetcher.owner).setItems(items);
            } catch (JSONException e) {
                fetcher.errorReporter.reportError("Error code: 302611 Related Feed JSON Parsing Error", 302611);
            }
        }

        queue.finish();
    }

    public static void onXmlResponse(FeedFetcher fetcher, RequestQueue queue, String responseBody) {
        try {
            if (responseBody != null && !responseBody.isEmpty()) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();
                XMLReader xmlReader = parser.getXMLReader();
                // external entities resolve to nothing
                xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

                // we've got XML feed, so now parse it
                RssFeedHandler handler = new RssFeedHandler();
                xmlReader.setContentHandler(handler);
                InputSource inputSource = new InputSource(new StringReader(responseBody));
                inputSource.setEncoding("UTF-8");
                xmlReader.parse(inputSource);
                List items = handler.items;

                JSONObject feedData;
                FeedJsonMapper mapper = MapperProvider.get();
                try {
                    // Unlike the JSON path, which stores the whole response, this stores the
                    // parsed items wrapped as {"feed_data": [...]}.
                    feedData = new JSONObject()
                            .put("feed_data",mapper.toJsonArray(items));
                    ((RelatedFeed) fetcher.owner).feedData = feedData;
                } catch (JSONException e) {
                    // On failure `feedData` keeps its previous value, and the items are still set
                    // below.
                    e.printStackTrace();
                }

                ((RelatedFeed) fetcher.owner).setItems(items);
            } else {
                // Reached for a null or "" body, before any parsing.
                fetcher.errorReporter.reportError("Error code: 302602 Related playlist returned is empty", 302602);
            }
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Parser setup or malformed XML lands here; the owner is left untouched.
            fetcher.errorReporter.reportError("Error code: 302601 Related Feed XML Parsing Error", 302601);
        }

        queue.finish();
    }

    public static void onXmlError(FeedFetcher fetcher, RequestQueue queue, RequestError error) {
        fetcher.reportNetworkError(error);
        queue.finish();
    }

    public static void onJsonError(FeedFetcher fetcher, RequestQueue queue, RequestError error) {
        fetcher.reportNetworkError(error);
        queue.finish();
    }

    private void reportNetworkError(RequestError error) {
        // The malformed-URL case is checked first and returns, so it never adds a status or
        // timeout report.
        if (error.getCause() instanceof RuntimeException
                && error.getMessage() != null
                && error.getMessage().contains("Bad URL")) {
            errorReporter.reportError("Error code: 302003 Related malformed URL", 302003);
            return;
        }
        // Status 404 gives 302400 and 503 gives 302599. Other statuses, such as 302, report
        // nothing unless the error is a timeout.
        if (error.response != null && error.response.statusCode >= 400 && error.response.statusCode <= 499) {
            // client error
            errorReporter.reportError("Error code: 302400 Related Feed NetworkError", 302400);
        }
        if (error.response != null && error.response.statusCode >= 500 && error.response.statusCode <= 599) {
            // server error
            errorReporter.reportError("Error code: 302599 Related Feed NetworkError", 302599);
        }
        // This check is independent of the status checks, so a timeout that also carries a 5xx
        // response reports twice.
        if (error instanceof TimeoutError) {
            errorReporter.reportError("Error code: 302001 Related Feed NetworkError", 302001);
        }
    }
}
