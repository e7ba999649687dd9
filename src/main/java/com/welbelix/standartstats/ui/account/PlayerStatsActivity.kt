/*
 * Shows statistics for the account named by the "account_name" extra. It sets up a toolbar whose
 * navigation button closes the screen, then builds the ranked panel, the game-mode panel and the
 * season list. Next it asks PlayerStats.fromAPI for the data, and that call's callback hands the
 * stats and JSON to a StatsUpdateHandler tied to the game-mode panel and the season adapter.
 */
package com.welbelix.standartstats.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.account.ui.GamemodeStatsPanel
import app.account.ui.RankedStatsPanel
import app.account.ui.SeasonStatsAdapter
import app.account.ui.StatsUpdateHandler
import com.welbelix.standartstats.databinding.ActivityPlayerStatsBinding
import com.welbelix.standartstats.util.dataclasses.PlayerStats

class PlayerStatsActivity : AppCompatActivity() {
    lateinit var binding: ActivityPlayerStatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tbStats)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // The navigation button finishes this activity instead of starting a parent screen.
        binding.tbStats.setNavigationOnClickListener { this.finish() }

        // With no intent the screen closes before any panel is built or request sent.
        if ( this@PlayerStatsActivity.intent == null ) {
            finish()
            return;
        }
        // getStringExtra returns null when the extra is absent, and the later toString() calls
        // then pass the text "null" along.
        val accountName = this@PlayerStatsActivity.intent.getStringExtra("account_name")
        binding.tvName.text = accountName

        RankedStatsPanel(this, LayoutInflater.from(this), binding.llRankedRoot, accountName.toString())
        val panelG = GamemodeStatsPanel(binding.llStatsRoot, null)
        val adapter = SeasonStatsAdapter(binding.rvSeasons)
        // The adapter is attached before the request, so the handler can fill it when results
        // arrive.
        binding.rvSeasons.adapter = adapter

        val handler = StatsUpdateHandler(panelG, adapter, this)
        PlayerStats.fromAPI(this, accountName.toString()) { stats, json -> handler.invoke(stats, json) }
    }
}
