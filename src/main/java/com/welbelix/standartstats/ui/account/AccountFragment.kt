/*
 * Shows either a login screen or the profile of the account held in AccountStore, depending on
 * whether an account is stored. For a stored account, createView loads the banner image, tints it,
 * shows the name and VIP badge, and builds rows of stat cards. It then creates the ranked panel,
 * the gamemode panel and the season list. A SeasonStatsMerger receives the result of
 * PlayerStats.fromAPI and feeds it into the gamemode panel and the season adapter. Click, key and
 * text listeners are attached in both states, and searchPlayer opens a player's stats from the
 * search field.
 */
package com.welbelix.standartstats.ui.account

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.account.ui.AccountClickListener
import app.account.ui.AccountKeyListener
import app.account.ui.BannerComposer
import app.account.ui.GamemodeStatsPanel
import app.account.ui.RankedStatsPanel
import app.account.ui.SeasonStatsAdapter
import app.account.ui.SeasonStatsMerger
import app.cosmetics.ColorResources
import account.auth.AccountStore
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.PlayerStats
import com.welbelix.standartstats.util.game.parser.Preset
import databinding.FragmentAccountBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import base.FragmentBase
import text.SearchTextWatcher
import org.json.JSONArray
import com.squareup.picasso.Picasso
import app.utils.ImageRequests
import java.security.MessageDigest
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountFragment : FragmentBase() {
    /**
     * Assigned in createView; requireAccount is only called on it after hasStoredAccount has
     * returned true.
     */
    lateinit var epicManager: AccountStore
    lateinit var binding: FragmentAccountBinding
    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)

        epicManager = AccountStore(requireContext())
        // These two checks are complementary, so exactly one of the login frame and the account
        // layout is visible.
        binding.flLogin.visibility = if (!epicManager.hasStoredAccount()) View.VISIBLE else View.GONE
        binding.llAccount.visibility = if (epicManager.hasStoredAccount()) View.VISIBLE else View.GONE

        if (epicManager.hasStoredAccount()) {

            binding.ivSync.setOnClickListener(AccountClickListener(this, 4))
            binding.ivLogout.setOnClickListener(AccountClickListener(this, 5))
            // The banner id comes from the first item reference of the platform preset and goes
            // into the URL path. If the list is empty or the id is null, "StandardBanner1" is used
            // instead.
            val bannerRequest = ImageRequests.loadImage(Picasso.get(), "https://fortnite-api.com/images/banners/${
                epicManager
                    .requireAccount()
                    .getActivePreset(Preset.PresetType.PLATFORM)
                    .itemReferences
                    .getOrNull(0)
                    ?.id ?: "StandardBanner1"
            }/icon.png")
            bannerRequest.noPlaceholder()
            val banner = BannerComposer(requireContext())
            // attach the banner transformation to the request
            bannerRequest.transform(banner)
            // The cache policy and the transform are set before into(), which is the call that
            // starts the load into ivProfile.
            ImageRequests.applyCachePolicy(bannerRequest)
            bannerRequest.into(binding.ivProfile, null)

            // The second item reference names the colour. A missing id is looked up as
            // "defaultcolor1", and a name absent from colorsByName falls back to
            // R.color.defaultcolor1.
            val color = ColorResources.colorsByName[epicManager.requireAccount().getActivePreset(Preset.PresetType.PLATFORM).itemReferences.getOrNull(1)?.id ?: "defaultcolor1"] ?: R.color.defaultcolor1
            val colorStateList = ColorStateList.valueOf(requireContext().getColor(color))

            binding.ivProfile.backgroundTintList = colorStateList
            binding.tvName.text = epicManager.requireAccount().displayName
            val llstats = binding.llStatsRoot
            val llRanked = binding.llRankedRoot
            val account = epicManager.requireAccount()
            // the VIP badge shows when the SHA-256 of the account id is listed under "vip"
            runCatching {
                val md = MessageDigest.getInstance("SHA-256")
                val hashBytes = md.digest(epicManager.requireAccount().accountId.toByteArray(Charsets.UTF_8))
                // Each byte becomes two lowercase hex digits, so a SHA-256 digest gives a
                // 64-character string; the list entries must match it exactly, case included.
                val hexString = hashBytes.joinToString("") { "%02x".format(it) }
                val remoteconfig = FirebaseRemoteConfig.getInstance()
                // Any exception in this block, such as a "vip" value that is not a JSON array, is
                // swallowed by runCatching, and the badge keeps its layout visibility.
                val ja = JSONArray(remoteconfig.getString("vip"))
                var vip = false
                // The loop does not stop at a match, so duplicate entries only set vip to true
                // again.
                for (i in 0..<ja.length()) {
                    if (ja.getString(i) == hexString) {
                        vip = true
                    }
                }
                binding.llFnTrackVip.visibility = if (vip) View.VISIBLE else View.GONE
            }

            // The pattern expects milliseconds and a literal Z, e.g. "2020-01-05T12:30:00.000Z",
            // which outputFormat turns into "05.01.2020". A null parse result falls back to
            // Date(0).
            val epicFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            val birthDate = epicFormat.parse(account.created) ?: Date(0)

            val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val formattedDate = outputFormat.format(birthDate)

            val formatter = NumberFormat.getInstance()

            // chunked(2) splits the three entries into a row holding creation date and level, and
            // a second row holding only the account value.
            listOf(
                R.string.account_creation_date to formattedDate,
                R.string.account_level to account.stats.accountLevel,
                R.string.account_value to "${formatter.format(account.accountWorth)} V-Bucks",
            ).chunked(2).forEach { rowData ->
                val row = LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }
                binding.llStatsCards.addView(row)

                rowData.forEach { (label, value) ->
                    val statView = inflater.inflate(R.layout.view_numeric_stat, row, false).apply {
                        findViewById<TextView>(R.id.tv_stat_name).text = requireContext().getString(label)
                        // toString is needed because the level value is not necessarily a String.
                        findViewById<TextView>(R.id.tv_stat_value).text = value.toString()
                    }
                    row.addView(statView)
                }
            }

            // The merger keeps this panel and fills it once stats arrive.
            val panel = GamemodeStatsPanel(llstats, null)

            // The instance is not stored; it only receives the ranked root, the inflater and the
            // display name.
            RankedStatsPanel(requireContext(), inflater, llRanked, epicManager.requireAccount().displayName)

            val adapter = SeasonStatsAdapter(binding.rvSeasons)

            binding.rvSeasons.adapter = adapter
            val merger = SeasonStatsMerger(this@AccountFragment, panel, adapter)

            // The callback forwards both the parsed stats and the raw JSON to the merger, which
            // holds the fragment, the panel and the season adapter.
            PlayerStats.fromAPI(requireContext(), epicManager.requireAccount().displayName) { stats, json -> merger.invoke(stats, json) }
        }
        // The manual login link appears only when the checked package is not installed.
        binding.tvManualLogin.visibility = if (!isFortniteInstalled()) View.VISIBLE else View.GONE
        // These listeners are attached whether or not an account is stored; each
        // AccountClickListener is told apart by its integer argument.
        binding.tvManualLogin.setOnClickListener(AccountClickListener(this, 0))
        binding.btLogin.setOnClickListener(AccountClickListener(this, 1))
        binding.btOpenInBrowser.setOnClickListener(AccountClickListener(this, 2))
        binding.btConnect.setOnClickListener(AccountClickListener(this, 3))
        binding.tlSearchPlayer.setEndIconOnClickListener(AccountClickListener(this, 6))
        binding.etSearchPlayer.setOnKeyListener(AccountKeyListener(0, this))
        binding.etSearchPlayer.addTextChangedListener(SearchTextWatcher(2, this))
        return binding.root
    }

    fun isFortniteInstalled(): Boolean {
        val pm = requireActivity().packageManager
        return try {
            // API 33 and above need the PackageInfoFlags overload, and older releases take the int
            // flag. Either call throws NameNotFoundException when the package is absent, which
            // yields false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    "com.epicgames.fortnite", PackageManager.PackageInfoFlags.of(
                        PackageManager.GET_ACTIVITIES.toLong()
                    )
                )
            } else {
                @Suppress("DEPRECATION") pm.getPackageInfo(
                    "com.epicgames.fortnite", PackageManager.GET_ACTIVITIES
                )
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun searchPlayer() {
        val query = binding.etSearchPlayer.text.toString().trim()
        // An empty or whitespace-only query returns early and leaves the field's text unchanged.
        if (query.isEmpty()) {
            return
        }
        binding.etSearchPlayer.setText("")
        val intent = Intent(
            requireContext(),
            PlayerStatsActivity::class.java
        )
        // The trimmed query is passed to PlayerStatsActivity under the key "account_name"; the
        // field has already been cleared.
        intent.putExtra("account_name", query)
        startActivity(intent)
    }
}
