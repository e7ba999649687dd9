/*
 * Builds the settings screen. Most setting controls read their stored value from SettingsHelper
 * when the view is created, and write a new value back through SettingsHelper.setSetting when the
 * user changes it. Disk caching and item column count are saved only after a restart dialog is
 * confirmed; otherwise the control is flipped back. The Firebase installation id is requested in
 * onCreateView and kept in fidTask, which the bug-report email, the success listener and
 * copyUserId read later. The language list comes from the locales_config XML resource, and the
 * remaining buttons start activities or mail intents.
 */
package com.welbelix.standartstats.ui.settings

import androidx.activity.result.contract.ActivityResultContracts
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.os.LocaleListCompat
import base.FragmentBase
import com.google.android.gms.tasks.Task
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.installations.FirebaseInstallations
import com.welbelix.standartstats.BuildConfig
import com.welbelix.standartstats.R
import databinding.FragmentSettingsBinding
import util.internalPath
import java.io.File
import java.time.ZonedDateTime
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import app.account.ui.AccountKeyListener
import app.dispatch.SwitchLambda
import app.misc.ItemBackground
import app.misc.NetworkHelper
import app.misc.SettingKey
import app.misc.SettingsHelper

class SettingsFragment : FragmentBase() {
    /**
     * Inflated in onCreateView, so it must not be read before that call.
     */
    lateinit var binding: FragmentSettingsBinding
    /**
     * Set in onCreateView. copyUserId reads it, so that method relies on the view having been
     * created first.
     */
    lateinit var fidTask: Task<String>
    private val resultLauncher: ActivityResultLauncher<*>

    init {
        // Called from the initializer because the AndroidX result API requires launchers to be
        // registered before the fragment reaches CREATED.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)

        // The request is started early so the id is likely ready by the time the bug-report button
        // or the success listener at the end of this method needs it.
        fidTask = FirebaseInstallations.getInstance().id

        val noDiskCaching = SettingsHelper.getSetting<Boolean>(SettingKey.NO_DISK_CACHING)
        binding.cbDiskCache.isChecked = noDiskCaching
        // The new value is saved only when the restart dialog is confirmed. Cancelling, dismissing
        // or choosing the negative button puts the checkbox back to the value it had before the
        // click.
        binding.cbDiskCache.setOnClickListener { view ->
            val checked = (view as MaterialCheckBox).isChecked

            AlertDialog.Builder(requireContext())
                .setMessage(R.string.need_restart)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    // checked was captured at click time, so confirming stores the state the box
                    // showed right after the click.
                    SettingsHelper.setSetting(SettingKey.NO_DISK_CACHING, checked)
                }
                .setOnCancelListener { view.isChecked = !checked }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                    view.isChecked = !checked
                }
                .show()
        }

        binding.btClearCache.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_removal_headline)
                .setMessage(R.string.confirm_removal_description)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    NetworkHelper.clearHttpCache(requireContext(), false)
                    dialog.cancel()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .show()
        }

        // Language: locales declared in locales_config
        val supportedLocales = ArrayList<Locale>()
        // Walks the XML with a pull parser and collects one Locale for each locale tag, in
        // document order.
        val xml = resources.getXml(R.xml.locales_config)
        var eventType = xml.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // xml.eventType always equals the last value returned by next(), so checking it is the
            // same as checking eventType.
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "locale") {
                supportedLocales.add(
                    Locale(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name")),
                )
            }
            eventType = xml.next()
        }

        val appLangDropdown = binding.tlAppLang.editText as AutoCompleteTextView
        appLangDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.view_dropdown_text,
                supportedLocales.map { it.displayLanguage },
            ),
        )

        appLangDropdown.setDropDownBackgroundResource(R.drawable.gradient_background)

        // Only the last hyphen-separated part of the tag is dropped. For example, "en-US" becomes
        // "en" and shows as English. With no application locale set, the system default is used.
        val currentLocale = AppCompatDelegate.getApplicationLocales()[0]?.toLanguageTag()?.let {
            Regex("-\\w*\$").replace(it, "")
        }?.let { Locale(it) } ?: Locale.getDefault()
        // Passing false to setText keeps the dropdown from filtering its list down to the current
        // text. The same applies to the other dropdowns here.
        appLangDropdown.setText(currentLocale.displayLanguage, false)

        appLangDropdown.setOnItemClickListener { _, _, position, _ ->
            val newLanguage = supportedLocales[position]
            // The language goes through AppCompat's per-app locale API rather than SettingsHelper.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(newLanguage))
        }

        // Translate Content
        val translateContent = SettingsHelper.getSetting<Boolean>(SettingKey.TRANSLATE_GAME_CONTENT, requireContext())
        binding.swTranslateGameContent.isChecked = translateContent
        binding.swTranslateGameContent.setOnClickListener { view ->
            val checked = (view as SwitchMaterial).isChecked
            SettingsHelper.setSetting(SettingKey.TRANSLATE_GAME_CONTENT, checked)
        }

        // Currency
        val currencyDropdown = binding.tlCurrency.editText as AutoCompleteTextView
        currencyDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.view_dropdown_text,
                SettingsHelper.supportedCurrencies,
            ),
        )

        currencyDropdown.setDropDownBackgroundResource(R.drawable.gradient_background)

        val currentCurrency: CharSequence? = SettingsHelper.getSetting(SettingKey.CURRENCY, requireContext())
        currencyDropdown.setText(currentCurrency, false)
        currencyDropdown.setOnItemClickListener { _, _, position, _ ->
            val newCurrency = SettingsHelper.supportedCurrencies[position]
            SettingsHelper.setSetting(SettingKey.CURRENCY, newCurrency)
        }

        // Item Background
        val entries = ItemBackground.values()

        run {
            val itemBackgroundDropdown = binding.tlItemBackground.editText as AutoCompleteTextView
            itemBackgroundDropdown.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.view_dropdown_text,
                    entries.map { getString(it.displayNameResource) },
                ),
            )

            itemBackgroundDropdown.setDropDownBackgroundResource(R.drawable.gradient_background)

            // Compares the stored id with each entry's id. If nothing matches, for example when
            // nothing is stored yet, the dropdown shows CLASSIC.
            val currentBackground = entries.find {
                it.id == SettingsHelper.getSetting<Any?>(SettingKey.ITEM_BACKGROUND, requireContext())
            } ?: ItemBackground.CLASSIC
            itemBackgroundDropdown.setText(getString(currentBackground.displayNameResource), false)
            itemBackgroundDropdown.setOnItemClickListener { _, _, position, _ ->
                val newItemBackground = entries[position].id
                SettingsHelper.setSetting(SettingKey.ITEM_BACKGROUND, newItemBackground)
            }
        }

        // The switch is on only when three columns are stored; any other count shows it off.
        binding.swItemColumnCount.isChecked =
            SettingsHelper.getSetting<Int>(SettingKey.ITEM_COLUMN_COUNT, requireContext()) == 3
        binding.swItemColumnCount.setOnClickListener { view ->
            val columnCount = if ((view as SwitchMaterial).isChecked) 3 else 2

            AlertDialog.Builder(requireContext())
                .setMessage(R.string.need_restart)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    SettingsHelper.setSetting(SettingKey.ITEM_COLUMN_COUNT, columnCount)
                }
                .setOnCancelListener { view.isChecked = columnCount != 3 }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                    view.isChecked = columnCount != 3
                }
                .show()
        }

        // The stored interval is shown as plain decimal text.
        binding.etRefreshInterval.setText(
            SettingsHelper.getSetting<Int>(SettingKey.DATA_REFRESH_INTERVAL, requireContext()).toString(),
        )
        binding.etRefreshInterval.setOnKeyListener { view, keyCode, keyEvent ->
            when {
                // BACK and DPAD_DOWN key-downs only drop focus from the field and are consumed
                // here. Every other key event, including key-ups of those two keys, is passed to
                // AccountKeyListener.
                keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN -> {
                    view.clearFocus()
                    true
                }
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.action == KeyEvent.ACTION_DOWN -> {
                    view.clearFocus()
                    true
                }
                else -> AccountKeyListener(1, this).onKey(view, keyCode, keyEvent)
            }
        }

        // Material You
        val materialYou = SettingsHelper.getSetting<Boolean>(SettingKey.MATERIAL_YOU, requireContext())
        binding.swMaterialYou.isChecked = materialYou
        binding.swMaterialYou.setOnClickListener { view ->
            val checked = (view as SwitchMaterial).isChecked
            SettingsHelper.setSetting(SettingKey.MATERIAL_YOU, checked)
        }

        // Notifications
        binding.btManageNotifications.setOnClickListener {
            // NotificationActivity, ExportActivity and ImportActivity are started with the host
            // activity as the context.
            startActivity(Intent(activity, NotificationActivity::class.java))
        }

        // Discord
        binding.btJoinDiscord.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Constants.DISCORD_INVITE_URL.toUri()))
        }

        // Bug report
        binding.btSendEmail.setOnClickListener {
            // Uri.encode leaves "@" unescaped in the address and percent-encodes the subject and
            // body. The body carries the current time, app id and version, SDK level and
            // installation id. The id is an empty string unless fidTask has already succeeded.
            val uriText =
                "mailto:" + Uri.encode(Constants.SUPPORT_ADDRESS, "@") +
                    "?subject=" + Uri.encode("Standard Stats: Bug Report") +
                    "&body=" + Uri.encode(
                        "---\n" +
                            "Date: ${ZonedDateTime.now()}\n" +
                            "App: ${BuildConfig.APPLICATION_ID} ${BuildConfig.VERSION_NAME}\n" +
                            "OS: ${android.os.Build.VERSION.SDK_INT}\n" +
                            "ID: ${fidTask.takeIf { it.isSuccessful }?.result.orEmpty()}\n" +
                            "---\n" +
                            "Please detail your bug below.\n",
                    )

            val uri = uriText.toUri()

            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            startActivity(Intent(Intent.ACTION_SENDTO, uri))
        }

        // Debug account data
        binding.btShareDebugAccountData.setOnClickListener {
            // This email uses an empty mailto URI plus EXTRA_EMAIL and EXTRA_SUBJECT extras,
            // instead of encoding them into the URI as the bug report does.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data =
                    "mailto:".toUri()
                putExtra(Intent.EXTRA_EMAIL, arrayOf(Constants.SUPPORT_ADDRESS))
                putExtra(Intent.EXTRA_SUBJECT, "Request access to Deadlock API")
            }
            startActivity(intent)
        }

        // Season Stats (export/import)
        val seasonStatsFile = File(internalPath, "season_stats_v2.json")
        // Export is enabled only if season_stats_v2.json exists in internalPath. The check runs
        // once, each time the view is created.
        binding.btExportSeasonStats.isEnabled = seasonStatsFile.exists()
        binding.btExportSeasonStats.setOnClickListener {
            startActivity(Intent(activity, ExportActivity::class.java))
        }

        binding.btImportSeasonStats.setOnClickListener {
            startActivity(Intent(activity, ImportActivity::class.java))
        }

        // Runs only if the id request succeeds, passing the id string on.
        fidTask.addOnSuccessListener {
            SwitchLambda(11, this).invoke(it)
        }

        return binding.root
    }

    /** Copies the installation id to the clipboard. */
    fun copyUserId() {
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
        // fidTask.result gives the installation id, copied as plain text with the label "user_id".
        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", fidTask.result))
    }
}
