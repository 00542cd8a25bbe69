/*
 * Classifies an ad XML response and extracts a verdict or a redirect target. parseResponse scans
 * the raw text line by line to pick VAST, VMAP or Playlist, then hands a pull parser, placed on
 * the root start tag, to the matching parse method. Each parse method walks events to its target
 * element and returns a ResponseStatus value with text: REDIRECT with the element's text, VALID
 * with empty text, or INVALID when the document ends first.
 */
package com.velsalin.fireworklibrary.model;

import android.util.Xml;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastParser {
    public static final VastParser instance;

    private VastParser() {

    }

    private final Pair<String, String> parseVast(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.getEventType();
        // Event 2 is START_TAG; require throws XmlPullParserException unless the parser sits on a
        // VAST start tag.
        parser.require(2, VastXml.getNamespace(), "VAST");
        // Loops until END_DOCUMENT (1); tag is set only on START_TAG events, so text and end tags
        // never match.
        while (eventType != 1) {
            String tag = null;
            if (eventType == 2) {
                tag = parser.getName();
            }

            // Whichever of InLine or VASTAdTagURI starts first decides the result; InLine gives
            // VALID with empty text.
            if (Intrinsics.areEqual(tag, "InLine")) {
                String status = ResponseStatus.VALID.getValue();
                return new Pair<>(status, "");
            }
            // A redirect counts only when the event right after the tag is TEXT (4); that text is
            // returned untrimmed.
            if (Intrinsics.areEqual(tag, "VASTAdTagURI") && parser.next() == 4) {
                return new Pair<>(ResponseStatus.REDIRECT.getValue(), parser.getText());
            }

            eventType = parser.next();
        }

        String status = ResponseStatus.INVALID.getValue();
        return new Pair<>(status, "");
    }

    /**
     * Each line is tested for VAST, then VMAP, then Playlist as case-sensitive substrings, and the
     * first hit wins, so a line holding both VAST and VMAP reports VAST. Returns UNKNOW for an
     * empty stream or one with no match.
     */
    public final AdTagType detectType(InputStream inputStream) throws IOException {
        String it;

        Intrinsics.checkNotNullParameter(inputStream, "inputStream");

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line = reader.readLine();

        AdTagType tagType = AdTagType.UNKNOW;
        do {
            it = line;
            if (it == null) break;
            if (it.contains(AdTagType.VAST.getValue())) {
                return AdTagType.VAST;
            }

            if (it.contains(AdTagType.VMAP.getValue())) {
                return AdTagType.VMAP;
            }

            if (it.contains(AdTagType.GOOGLE_CUSTOM.getValue())) {
                return AdTagType.GOOGLE_CUSTOM;
            }

        } while ((line = reader.readLine()) != null);

        return tagType;
    }

    public final Pair<String, String> parseResponse(String response) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(response, "response");

        // The bytes exist only so detectType can read a stream; the XML parser below reads the
        // original string.
        byte[] bytes = response.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        InputStream inputStream = new ByteArrayInputStream(bytes);

        AdTagType adTagType = this.detectType(inputStream);

        XmlPullParser xmlPullParser = Xml.newPullParser();
        Intrinsics.checkNotNullExpressionValue(xmlPullParser, "newPullParser()");

        xmlPullParser.setInput(new StringReader(response));
        // Moves to the first START_TAG, which the chosen parse method then requires to be its
        // root, raising XmlPullParserException otherwise.
        xmlPullParser.nextTag();

        Pair valid;
        switch (adTagType){
            case VAST:
                valid = this.parseVast(xmlPullParser);
                break;
            case VMAP:
                valid = this.parseVmap(xmlPullParser);
                break;
            case GOOGLE_CUSTOM:
                valid = this.parsePlaylist(xmlPullParser);
                break;
            default:
                // UNKNOW responses are reported INVALID without reading the XML.
                String invalid = ResponseStatus.INVALID.getValue();
                valid = new Pair(invalid, "");
        }

        return valid;
    }

    public final Pair<String, String> parsePlaylist(XmlPullParser parser) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(parser, "parser");

        int eventType = parser.getEventType();
        parser.require(2, VastXml.getNamespace(), "Playlist");
        while (eventType != 1) {
            // The next() inside the condition runs only on an Ad start tag, so when it finds no
            // text the loop advances one more event.
            if (eventType != 2 || !Intrinsics.areEqual(parser.getName(), "Ad") || parser.next() != 4) {
                eventType = parser.next();
            } else {
                return new Pair<>(ResponseStatus.REDIRECT.getValue(), parser.getText());
            }
        }

        String status = ResponseStatus.INVALID.getValue();
        return new Pair<>(status, "");
    }

    public final Pair<String, String> parseVmap(XmlPullParser parser) throws IOException, XmlPullParserException {
        Intrinsics.checkNotNullParameter(parser, "parser");

        int eventType = parser.getEventType();
        parser.require(2, VastXml.getNamespace(), "VMAP");
        while (eventType != 1) {
            if (eventType != 2 || !Intrinsics.areEqual(parser.getName(), "AdTagURI") || parser.next() != 4) {
                eventType = parser.next();
            } else {
                return new Pair<>(ResponseStatus.REDIRECT.getValue(), parser.getText());
            }
        }

        String status = ResponseStatus.INVALID.getValue();
        return new Pair<>(status, "");
    }

    static {
        VastParser parser = new VastParser();
        instance = parser;
    }
}
