/*
 * One Function1 whose kind field picks which body runs, with owner and extra holding kind-specific
 * values. Kind 3 reads a JSON response, collects each string showcaseVideo from its data array
 * into the activity in extra, and then invokes owner as a Function0. Kind 4 passes an error to
 * owner as a Function1. If that handler itself throws, it logs the failure together with extra and
 * the stack trace.
 */
package app.navigation;

import android.util.Log;

import com.welbelix.standartstats.ItemViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

// One class for several lambda bodies; kind selects which body runs.
public final class MultiplexLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public MultiplexLambda(Object owner, int kind, Object extra) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every body runs inside this try, and any throwable is rethrown unchanged. Checked
        // exceptions such as JSONException from kind 3 therefore escape without a throws clause.
        try {
            int kind = this.kind;
            int index = 0;
            switch (kind) {
                case 3:
                    {
                        JSONObject json = (JSONObject) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
                        // getJSONArray throws JSONException when "data" is missing or not an
                        // array, so nothing is added and owner is not invoked.
                        JSONArray jsonArray = json.getJSONArray("data");
                        int length = jsonArray.length();
                        for (; index < length; index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonObject, "dataJsonArray.getJSONObject(i)");
                            Object showcaseValue;
                            // Only string values are kept. Example: data items whose showcaseVideo
                            // is "a", JSON null, and 5, plus one item with no such key, add only
                            // "a".
                            if (!jsonObject.has("showcaseVideo") || jsonObject.isNull("showcaseVideo")
                                    || !((showcaseValue = jsonObject.get("showcaseVideo")) instanceof String)) {
                                showcaseValue = null;
                            }
                            String videoUrl = (String) showcaseValue;
                            // Items are appended in array order. Duplicates are not filtered.
                            if (videoUrl != null) {
                                ((ItemViewActivity) extra).previewItems.add(videoUrl);
                            }
                        }
                        ((kotlin.jvm.functions.Function0) owner).invoke();
                        return kotlin.Unit.INSTANCE;
                    }
                case 4:
                    {
                        Throwable error = (Throwable) obj;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "e");
                        Object outcome;
                        // Any throwable from the error handler is caught here and does not reach
                        // the outer catch.
                        try {
                            ((kotlin.jvm.functions.Function1) owner).invoke(error);
                            outcome = kotlin.Unit.INSTANCE;
                        } catch (Throwable e) {
                            // In this branch the returned outcome is Log.e's int result, not Unit.
                            outcome = Log.e("Request onException error",
                                    "onException for the url " + extra
                                    + " wasn't successfully caught with the error " + kotlin.ExceptionsKt.stackTraceToString(e));
                        }
                        return outcome;
                    }
                default:
                    // Any other kind fails, and the outer catch rethrows the
                    // IllegalArgumentException unchanged.
                    throw new IllegalArgumentException("kind " + kind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
