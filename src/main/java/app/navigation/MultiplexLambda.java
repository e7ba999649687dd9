package app.navigation;

import android.util.Log;

import com.welbelix.standartstats.ItemViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

// One class for several lambda bodies; kind selects which body runs.
public final class MultiplexLambda extends lambda.LambdaBase implements callbacks.Predicate2 {
    /**
     * kind picks the body. owner and extra are cast per kind, so a pair that does not match the
     * kind throws ClassCastException when invoked.
     */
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
                        io.ktor.utils.io.r0_2.h("json", json);
                        // "data" must be present as an array, otherwise org.json throws
                        // JSONException.
                        JSONArray jsonArray = json.getJSONArray("data");
                        int length = jsonArray.length();
                        for (; index < length; index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            io.ktor.utils.io.r0_2.g("dataJsonArray.getJSONObject(i)", jsonObject);
                            Object showcaseValue;
                            // Items whose showcaseVideo is missing, JSON null or not a string are
                            // skipped.
                            if (!jsonObject.has("showcaseVideo") || jsonObject.isNull("showcaseVideo")
                                    || !((showcaseValue = jsonObject.get("showcaseVideo")) instanceof String)) {
                                showcaseValue = null;
                            }
                            String videoUrl = (String) showcaseValue;
                            if (videoUrl != null) {
                                ((ItemViewActivity) extra).previewItems.add(videoUrl);
                            }
                        }
                        ((functions.Action) owner).invoke();
                        return core.UnitResult.INSTANCE;
                    }
                case 4:
                    {
                        Throwable error = (Throwable) obj;
                        io.ktor.utils.io.r0_2.h("e", error);
                        Object outcome;
                        try {
                            ((callbacks.Predicate2) owner).invoke(error);
                            outcome = core.UnitResult.INSTANCE;
                        } catch (Throwable e) {
                            // A failure inside the owner's handler is caught and logged with the
                            // url from extra. The result is then Log.e's int instead of the unit
                            // value.
                            outcome = Log.e("Request onException error",
                                    "onException for the url " + extra
                                    + " wasn't successfully caught with the error " + util.ArrayUtils.stackTraceOf(e));
                        }
                        return outcome;
                    }
                default:
                    throw new IllegalArgumentException("kind " + kind);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw statement only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
