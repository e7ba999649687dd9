package com.welbelix.standartstats.ui.stickers

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.JsonReader
import app.stickers.StickerPack
import app.stickers.StickerSelection
import java.io.File
import java.io.FileNotFoundException
import parsing.JsonParsers

/**
 * Serves the app's sticker packs to the messaging app, as the app writes them in the folder
 * sticker_asset of the files dir: the packs of its contents.json (`metadata`, `metadata/<id>`), a
 * pack's stickers (`stickers/<id>`) and the image files (`stickers_asset/<id>/<file>`).
 */
class StickerContentProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "com.welbelix.standartstats.ui.stickers.StickerContentProvider"

        private const val METADATA = 1
        private const val METADATA_SINGLE_PACK = 2
        private const val STICKERS = 3
        private const val STICKERS_ASSET = 4

        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "metadata", METADATA)
            addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK)
            addURI(AUTHORITY, "stickers/*", STICKERS)
            addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET)
        }

        private val PACK_COLUMNS = arrayOf(
            "sticker_pack_identifier",
            "sticker_pack_name",
            "sticker_pack_publisher",
            "sticker_pack_icon",
            "android_play_store_link",
            "ios_app_download_link",
            "sticker_pack_publisher_email",
            "sticker_pack_publisher_website",
            "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website",
            "image_data_version",
            "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack",
        )

        private val STICKER_COLUMNS = arrayOf("sticker_file_name", "sticker_emoji")
    }

    private val stickerFolder: File
        get() = File(context!!.filesDir, "sticker_asset")

    override fun onCreate(): Boolean {
        // The pack creator adds each new pack to contents.json, so the file exists from the start.
        val contents = File(stickerFolder, "contents.json")
        if (!contents.exists()) {
            stickerFolder.mkdirs()
            contents.writeText("{\"sticker_packs\":[]}")
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor = when (matcher.match(uri)) {
        METADATA -> packCursor(uri, readPacks())
        METADATA_SINGLE_PACK -> packCursor(uri, readPacks().filter { it.identifier == uri.lastPathSegment })
        STICKERS -> stickerCursor(uri, readPacks().firstOrNull { it.identifier == uri.lastPathSegment })
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
        if (matcher.match(uri) != STICKERS_ASSET) throw IllegalArgumentException("Unknown URI: $uri")
        val segments = uri.pathSegments
        val file = File(stickerFolder, segments[1] + "/" + segments[2])
        // Only files inside the sticker folder are served.
        if (!file.canonicalPath.startsWith(stickerFolder.canonicalPath + File.separator) || !file.isFile) {
            throw FileNotFoundException(uri.toString())
        }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun getType(uri: Uri): String = when (matcher.match(uri)) {
        METADATA -> "vnd.android.cursor.dir/vnd.$AUTHORITY.metadata"
        METADATA_SINGLE_PACK -> "vnd.android.cursor.item/vnd.$AUTHORITY.metadata"
        STICKERS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.stickers"
        STICKERS_ASSET -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * The packs are read from contents.json on every query, so an update only tells the observers
     * of [uri] that it changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        context!!.contentResolver.notifyChange(uri, null)
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException()

    private fun readPacks(): List<StickerPack> {
        val contents = File(stickerFolder, "contents.json")
        if (!contents.exists()) return emptyList()
        return JsonReader(contents.reader()).use { JsonParsers.readStickerPacks(it) }
    }

    private fun packCursor(uri: Uri, packs: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(PACK_COLUMNS)
        for (pack in packs) {
            cursor.addRow(
                arrayOf<Any?>(
                    pack.identifier,
                    pack.name,
                    pack.publisher,
                    pack.trayImageFile,
                    pack.androidPlayStoreLink,
                    pack.iosAppStoreLink,
                    pack.publisherEmail,
                    pack.publisherWebsite,
                    pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite,
                    pack.imageDataVersion,
                    if (pack.avoidCache) 1 else 0,
                    if (pack.animatedStickerPack) 1 else 0,
                ),
            )
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    private fun stickerCursor(uri: Uri, pack: StickerPack?): Cursor {
        val cursor = MatrixCursor(STICKER_COLUMNS)
        for (sticker in pack?.stickers.orEmpty()) {
            sticker as StickerSelection
            cursor.addRow(arrayOf<Any?>(sticker.imageFileName, sticker.emojis.joinToString(",")))
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }
}
