/*
 * Hands a sticker pack to WhatsApp and reacts to its answer. enableStickerPack first puts the
 * matching cached pack, as Gson JSON, into the content provider's metadata URI. It then launches
 * the ENABLE_STICKER_PACK intent with request code 200 and records in isUpdate whether the pack
 * was already whitelisted. For request 200, onActivityResult reads that flag to pick the added or
 * the updated dialog, and the callbacks of both dialogs call showInterstitialIfNeeded.
 */
package app.addpack;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.ads.BaseAdActivity;
import app.media.StickerCache;
import app.settings.AppUtils;

import com.google.gson.Gson;
import com.minovan.sticky.R;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.whatsapp_api.StickerContentProvider;

public abstract class AddStickerPackActivity extends BaseAdActivity {

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int RESULT_NONE;

    public Boolean isUpdate = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the request code passed to startActivityForResult in enableStickerPack; any other
        // code is left to the superclass call above.
        if (requestCode == 200) {
            // isUpdate, set before the launch, decides between the added and
            // updated dialogs.
            if (resultCode == RESULT_OK && !isUpdate) {
                AppUtils.showInfoDialog(this, R.string.sticker_pack_added, R.string.sticker_pack_added_successfully
                        , new PackAddedCallback(this));
            } else if (resultCode == RESULT_OK && isUpdate) {
                AppUtils.showInfoDialog(this, R.string.sticker_pack_updated, R.string.update_details
                        , new PackUpdatedCallback(this));
            } else if (resultCode == RESULT_CANCELED) {
                // A cancel whose data carries validation_error is only logged, and a cancel with
                // data but no such extra does nothing. A cancel with no data at all shows the
                // add_pack_fail_prompt_update_whatsapp dialog, whose callback does nothing.
                if (data != null) {
                    String errorMessage = data.getStringExtra("validation_error");
                    if (errorMessage != null)
                        Log.e("AddStickerPackActivity", "Validation failed:" + errorMessage);
                } else
                    AppUtils.showActionDialog(this, R.string.alert, R.string.add_pack_fail_prompt_update_whatsapp
                            , R.string.add_pack_fail_prompt_update_play_link, NoOpCallback.INSTANCE);
            }
        }
    }

    public void enableStickerPack(final String identifier, final String name) {
        // The provider serves only the files registered with it, so the pack's are registered first.
        ContentValues values = new ContentValues();
        // If several packs share the identifier, the last one's JSON is kept because put
        // overwrites the key. If none match, an empty ContentValues is inserted.
        for (StickerPack pack : StickerCache.Companion.getInstance(this).packDao.getAllPacks())
            if (pack.getIdentifier().equals(identifier)) values.put("stickerPack", new Gson().toJson(pack));
        getContentResolver().insert(StickerContentProvider.metadataUri, values);
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.minovan.sticky.stickercontentprovider");
        intent.putExtra("sticker_pack_name", name);
        // Computed before the launch so that the result handler sees the pack's state from before
        // WhatsApp handled it.
        isUpdate = WhitelistCheck.isWhitelisted(this, identifier);

        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }
    }

    static {
        RESULT_NONE = 0;
    }
}
