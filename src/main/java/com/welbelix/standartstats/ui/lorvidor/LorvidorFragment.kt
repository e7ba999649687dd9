/*
 * Loads season items from the fortniteapi.io lorvidor endpoint. loadSeason shows the loading view
 * and builds a URL with either the season number or "current" plus a fixed field list. It passes
 * the response to LorvidorResponseHandler along with whether the current season was requested. The
 * battlestars card shows the stored account's count only for the current season; otherwise it is
 * hidden. onCreateView sets binding and epicManager before loading the current season, because
 * loadSeason reads both.
 */
package com.welbelix.standartstats.ui.lorvidor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import account.auth.AccountStore
import app.lorvidor.ui.LorvidorResponseHandler
import app.cosmetics.Season
import com.welbelix.standartstats.databinding.FragmentLorvidorBinding
import app.misc.NetworkHelper

class LorvidorFragment : Fragment() {
    lateinit var binding: FragmentLorvidorBinding
    lateinit var epicManager: AccountStore

    @JvmField var seasons: ArrayList<Season>? = null

    fun loadSeason(season: Int) {
        binding.llLoading.visibility = View.VISIBLE
        // -1 requests the current season
        val current = season == -1
        // For example, season 5 gives "?season=5&fields=…" and -1 gives
        // "?season=current&fields=…".
        NetworkHelper.request(
            this,
            "https://fortniteapi.io/v2/lorvidor?" +
                    "season="+ (if(current) "current" else season.toString()) +
                    "&fields=" +
                    "id,apiTags,name,description,rarity,type,video,images,gameplayTags,styles,previewVideos",
            showErrorDialog = true,
            headers = null,
            onFailure = null,
            onSuccess = { LorvidorResponseHandler(0, this, current).invoke(it) }
        )

        // The card is visible only when the current season is requested and an account is stored;
        // every other case hides it.
        binding.cvBattlestars.visibility = if ( current ) {
            if( epicManager.hasStoredAccount() ) View.VISIBLE
            else View.GONE
        } else View.GONE

        // requireAccount is reached only after hasStoredAccount has returned true.
        if ( current && epicManager.hasStoredAccount() ) {
            binding.tvBattlestars.text = epicManager.requireAccount().currencies.battlestars.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLorvidorBinding.inflate(layoutInflater, container, false)

        // This must be assigned before loadSeason, which checks it for a stored account.
        epicManager = AccountStore(requireContext())
        loadSeason(-1)

        return binding.root
    }
}
