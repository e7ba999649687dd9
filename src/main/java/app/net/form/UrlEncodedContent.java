/*
 * Turns a multi-valued form into a URL-encoded request body, computed once in the constructor and
 * then only read back. Each key is flattened into one key/value pair per value, and the pairs are
 * rendered by FormPairEncoder and joined with "&". The joined text is encoded as UTF-8, and the
 * resulting bytes, their length and a form-urlencoded content type carrying that charset are
 * stored in final fields. The three getters return those stored values.
 */
package app.net.form;

import support.CollectionSizes;
import support.DefaultCharsets;
import support.StringEncoding;

import http.ApplicationContentTypes;
import http.FormPairEncoder;
import http.FormParameters;
import http.HttpContentType;

import collect.CollectionAppend;
import collect.ListUtils;

import content.OutgoingContentBase;

import charset.CharsetEncoding;

import kotlin.jvm.internal.Intrinsics;

import base.KeyValuePair;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import common.ArrayUtils;

public final class UrlEncodedContent extends OutgoingContentBase {
    public final byte[] bodyBytes;
    public final long contentLength;
    public final HttpContentType contentType;

    public UrlEncodedContent(FormParameters formData) {
        super();
        Intrinsics.checkNotNullParameter(formData, "formData");
        // A key with several values becomes several pairs: key "a" with ["1","2"] yields (a,1)
        // then (a,2), so "a" appears twice in the body, while a key whose value list is empty
        // contributes nothing.
        Iterable iterable = formData.entries();
        ArrayList pairs = new ArrayList();
        Iterator entryIterator = iterable.iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Object key = entry.getKey();
            Iterable values = (Iterable) entry.getValue();
            // The list is presized to the key's value count before it is appended in one step to
            // the shared pairs list, which keeps the original key order.
            ArrayList valuePairs = new ArrayList(CollectionSizes.collectionSize(values));
            Iterator valueIterator = values.iterator();
            while (valueIterator.hasNext()) {
                valuePairs.add(new KeyValuePair(key, (String) valueIterator.next()));
            }
            CollectionAppend.appendAll(valuePairs, pairs);
        }
        StringBuilder sb = new StringBuilder();
        FormPairEncoder transform = FormPairEncoder.INSTANCE;
        // FormPairEncoder turns each pair into text, and "&" goes only between pairs, so an empty
        // form yields an empty string and a zero-length body.
        ListUtils.joinTo(pairs, sb, "&", null, null, transform, 60);
        String outputStr = sb.toString();
        Intrinsics.checkNotNullExpressionValue(outputStr, "StringBuilder().apply(builderAction).toString()");
        // This one charset value both encodes the bytes and is declared in the content type, so
        // the header always matches the body's encoding.
        Charset ser = DefaultCharsets.UTF8;
        byte[] encoded;
        if (Intrinsics.areEqual(ser, ser)) {
            encoded = StringEncoding.encodeUtf8(outputStr);
        } else {
            CharsetEncoder encoder = ser.newEncoder();
            Intrinsics.checkNotNullExpressionValue(encoder, "newEncoder(...)");
            encoded = CharsetEncoding.encodeString(encoder, outputStr, outputStr.length());
        }
        this.bodyBytes = encoded;
        // The length counts encoded bytes, not characters of outputStr, which differ whenever a
        // character needs more than one UTF-8 byte.
        this.contentLength = (long)encoded.length;
        this.contentType = ArrayUtils.withCharset(ApplicationContentTypes.formUrlEncoded, (Charset)ser);
    }

    @Override
    public final Long getContentLength() {
        return contentLength;
    }

    @Override
    public final HttpContentType getContentType() {
        return contentType;
    }

    @Override
    public final byte[] getBytes() {
        // The stored array itself is returned on every call, so any change a caller makes to it
        // alters the body for later readers.
        return bodyBytes;
    }
}
