/*
 * Compares two weapons side by side. onCreate reads both Weapon extras from the intent, loads
 * their images and names, builds a rarity list for each, and then fills the stat rows.
 * bindRarityList must run for both weapons before bindStats, because bindStats reads the two
 * lateinit adapters to find each weapon's selected rarity. bindCompareField draws one stat row as
 * two numbers and a bar whose filled part starts on the side of the winning weapon.
 */
package com.welbelix.standartstats.ui.weapons

import app.profilecard.SkinSelectAction
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.ui.preview.DynamicAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.Weapon
import images.ImageLoader
import databinding.WeaponsBinding
import databinding.ActivityWeaponCompareBinding
import ui.weapons.filter.RarityStrokeBinder

class WeaponCompareActivity : AppCompatActivity() {

    lateinit var weapon1: Weapon
    lateinit var weapon2: Weapon

    lateinit var weapon1RarityAdapter: DynamicAdapter
    lateinit var weapon2RarityAdapter: DynamicAdapter

    lateinit var binding: ActivityWeaponCompareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeaponCompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tbBack)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        binding.tbBack.setNavigationOnClickListener { finish() }

        // On API 33 and above the typed overload is used. A missing extra throws on either path,
        // through the !! or through the cast to a non-null Weapon.
        weapon1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            "weapon_1",
            Weapon::class.java)!!
        else intent.getSerializableExtra("weapon_1") as Weapon

        weapon2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            "weapon_2",
            Weapon::class.java)!!
        else intent.getSerializableExtra("weapon_2") as Weapon

        ImageLoader.load(binding.ivWeapon1Image, weapon1.imageURL)
        ImageLoader.load(binding.ivWeapon2Image, weapon2.imageURL)

        binding.tvWeapon1Name.text = weapon1.name
        binding.tvWeapon2Name.text = weapon2.name

        bindRarityList(true)
        bindRarityList(false)
        bindStats()

    }

    fun bindCompareField(
        winnerLeftBasis: Boolean,
        compareField: WeaponsBinding,
        @StringRes name: Int,
        value1: Double,
        value2: Double,
    ) {
        compareField.tvLabel.text = getString(name)

        var value1Temp = value1
        var value2Temp = value2

        // Fractional digits are shown only when neither value has them. If either value has a
        // fraction, both values get two decimals and are scaled by 10 so that the bar keeps one
        // decimal of precision.
        if(value1Temp % 1.0 == 0.0 && value2Temp % 1.0 == 0.0){
            compareField.tvValue1.text = value1Temp.toInt().toString()
            compareField.tvValue2.text = value2Temp.toInt().toString()
        }else{
            compareField.tvValue1.text = "%.2f".format(value1Temp)
            compareField.tvValue2.text = "%.2f".format(value2Temp)

            value1Temp *= 10.0
            value2Temp *= 10.0
        }


        val progress = compareField.pbCompare
        // Each side gets one extra unit, so the bar stays valid when both values are zero (max 2).
        // Example: 30 vs 25 gives max 57 and progress 31. For 1.25 vs 0.8, the scaled values are
        // 12.5 and 8, max is 22 (22.5 truncated) and progress is 13.
        progress.max = (value1Temp + value2Temp + 2).toInt()

        // The filled part always starts at the winner's side and has the winner's value plus one
        // as its length. With winnerLeftBasis true the higher value wins; with false the lower one
        // wins. For example, 5 vs 3 with false fills 4 units from the right.
        if(value1Temp > value2Temp){
            if(winnerLeftBasis){
                progress.progress = value1Temp.toInt() + 1
                progress.setIndicatorDirection(LinearProgressIndicator.INDICATOR_DIRECTION_LEFT_TO_RIGHT)
            }else{
                progress.progress = value2Temp.toInt() + 1
                progress.setIndicatorDirection(LinearProgressIndicator.INDICATOR_DIRECTION_RIGHT_TO_LEFT)
            }
        }else if(value1Temp < value2Temp){
            if (winnerLeftBasis){
                progress.progress = value2Temp.toInt() + 1
                progress.setIndicatorDirection(LinearProgressIndicator.INDICATOR_DIRECTION_RIGHT_TO_LEFT)
            } else {
                progress.progress = value1Temp.toInt() + 1
                progress.setIndicatorDirection(LinearProgressIndicator.INDICATOR_DIRECTION_LEFT_TO_RIGHT)
            }
        }else {
            // Equal values fill the whole bar, so neither side looks ahead.
            progress.progress = progress.max
        }

    }

    fun bindRarityList(isFirstWeapon: Boolean){
        val weapon = if(isFirstWeapon) weapon1 else weapon2

        // A property reference lets one code path assign whichever lateinit adapter field belongs
        // to this weapon.
        val adapterRef = if(isFirstWeapon) ::weapon1RarityAdapter else ::weapon2RarityAdapter

        val list = binding.run {if(isFirstWeapon) rvWeapon1Rarities else rvWeapon2Rarities}

        // A 3 dp stroke width is converted to pixels for the current screen density.
        val borderStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f,
            resources.displayMetrics)

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP

        list.layoutManager = layoutManager

        // The rarity keys are listed in the map's own iteration order, and that order is also the
        // order of the adapter items.
        val rarities = weapon.rarities.keys.toList()
        val onSelect = SkinSelectAction(list, 1, this)
        val listPainter = RarityStrokeBinder(
            borderStroke,
            weapon
        )

        adapterRef.set(
            DynamicAdapter(
                R.layout.view_weapon_rarity,
                rarities,
                onSelect,
                listPainter
            )
        )

        // The adapter is read back through the same reference, so the list and the field hold the
        // same instance.
        list.adapter = adapterRef.get()

    }

    fun bindStats(){
        // The stats are looked up by the rarity key at the adapter's selected position. If either
        // weapon has no entry for that key, no rows are drawn.
        val stats1 = weapon1.rarities[
                weapon1RarityAdapter.items[weapon1RarityAdapter.selectedPosition]
        ] ?: return

        val stats2 = weapon2.rarities[
                weapon2RarityAdapter.items[weapon2RarityAdapter.selectedPosition]
        ] ?: return

        bindCompareField(true, binding.cfDamagePerBullet, R.string.damage_per_bullet, stats1.damage, stats2.damage)
        bindCompareField(true, binding.cfHeadshotDamage, R.string.headshot_damage, stats1.criticalDamage, stats2.criticalDamage)
        bindCompareField(true, binding.cfFiringRate, R.string.firing_rate, stats1.firingRate, stats2.firingRate)
        // Spread and reload time pass false, so for these rows the lower value counts as the
        // winner.
        bindCompareField(false, binding.cfSpread, R.string.spread, stats1.spread, stats2.spread)
        bindCompareField(true, binding.cfMagazine, R.string.magazine, stats1.magazine.toDouble(), stats2.magazine.toDouble())
        bindCompareField(false, binding.cfReloadTime, R.string.reload_time, stats1.reloadTime, stats2.reloadTime)
    }
}
