/*
 * Shows one challenge bundle passed in the launching intent: it reads the serialized bundle, shows
 * its icon over a background that may be a gradient colour array or an image URL, then fills two
 * lists with the bundle's challenges and rewards. All work happens once in onCreate. The binding
 * must be inflated and set as content before the toolbar is used, and challengeBundle must be read
 * from the intent before any view is filled from it.
 */
package com.welbelix.standartstats.ui.challenges

import app.ui.preview.DynamicAdapter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welbelix.standartstats.R
import databinding.ActivityChallengeBinding
import images.ImageLoader
import app.stats.ui.ChallengeBundle
import app.stats.ui.ChallengeListAdapter
import app.stats.ui.ContextFunction
import ui.locker.ItemIconBinder

class ChallengeActivity : AppCompatActivity() {
    lateinit var binding: ActivityChallengeBinding
    lateinit var challengeBundle: ChallengeBundle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tbChallenges)
        // Home-as-up shows the toolbar's back arrow, and the navigation listener below turns its
        // clicks into finish().
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        //Set a listener for back-button navigation actions.
        binding.tbChallenges.setNavigationOnClickListener { finish() }

        //Retrieve the data needed to build this activity.
        challengeBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The cast throws if the "bundle" extra is absent or the intent is null, so callers
            // must always supply a challenge bundle under that key.
            intent?.getSerializableExtra("bundle", ChallengeBundle::class.java) as ChallengeBundle
        } else {
            intent?.getSerializableExtra("bundle") as ChallengeBundle
        }

        // The background is applied only when an icon URL exists; without one the whole image
        // frame is hidden, background included.
        if(challengeBundle.imageUrl != null) {
            ImageLoader.load(binding.ivBundleIcon, challengeBundle.imageUrl)


            // The background's runtime type picks how it is drawn: an IntArray becomes a gradient
            // from top-right to bottom-left, a String is loaded as an image, and anything else,
            // null included, clears the view.
            when(val bg = challengeBundle.background) {
                is IntArray -> {
                    val gradients = GradientDrawable(GradientDrawable.Orientation.TR_BL ,bg)
                    binding.ivBundleBackground.setImageDrawable(gradients)
                }
                is String -> {
                    ImageLoader.load(binding.ivBundleBackground, bg)
                }
                else -> {
                     binding.ivBundleBackground.setImageDrawable(null)
                }
            }
        } else {
            binding.flBundleImage.visibility = View.GONE
        }
        binding.tvBundleName.text = challengeBundle.name

        //Setup the activity.
        binding.rvChallenges.adapter = ChallengeListAdapter(challengeBundle.challenges)

        binding.rvRewards.adapter = DynamicAdapter(R.layout.view_item_icon_shadow, challengeBundle.rewards, ContextFunction(0, this), ItemIconBinder.INSTANCE)

        // An empty reward list hides only the heading, and the rewards list stays attached with no
        // rows.
        if(challengeBundle.rewards.size == 0) {
            binding.tvRewards.visibility = View.GONE
        }
    }
}
