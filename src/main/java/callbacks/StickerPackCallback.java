package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Run once a new pack's files are written: the create-pack screen closes with RESULT_OK and the
 * pack's "sticker_pack_id" and "sticker_pack_name". kind 1 is this use.
 */
public final class StickerPackCallback implements Function0 {
    public final String identifier;
    public final String name;
    public final CreateStickerPackActivity activity;
    public final int kind;

    public StickerPackCallback(String identifier, String name, CreateStickerPackActivity activity, int kind) {
        this.identifier = identifier;
        this.name = name;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Intent data = new Intent();
        data.putExtra("sticker_pack_id", this.identifier);
        data.putExtra("sticker_pack_name", this.name);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
