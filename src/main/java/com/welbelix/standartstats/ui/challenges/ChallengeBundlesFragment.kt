package com.welbelix.standartstats.ui.challenges

import account.auth.AccountStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import base.FragmentBase
import app.stats.ui.Challenge
import app.misc.NetworkHelper
import org.json.JSONObject
import app.response.ResponseHandler
import databinding.FragmentChallengeBundlesBinding
import java.util.LinkedHashMap

class ChallengeBundlesFragment: FragmentBase() {
    lateinit var binding: FragmentChallengeBundlesBinding

    lateinit var epicManager: AccountStore

    //Builds a FortniteItem from the JSON data of a single item.
    fun parseItem(item: JSONObject) : FortniteItem {

        //Retrieve required data from the item.
        val itemID = item.getString("id")
        val itemName = item.getString("name")
        val itemImages = item.getJSONObject("images")
        val itemRarity = item.getJSONObject("rarity").getString("id")
        val itemType = item.getJSONObject("type").getString("id")

        //Build a new instance of the item, and substitute parsed data.
        val parsedItem = FortniteItem()
        parsedItem.id = itemID
        parsedItem.name = itemName
        // Ownership is checked against epicManager, so parseItem must not run before onCreateView
        // has initialised it.
        parsedItem.setIsOwned(epicManager)
        parsedItem.setRarity(itemRarity)
        parsedItem.setItemType(itemType)
        parsedItem.setImageURLs(itemImages)

        return parsedItem
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentChallengeBundlesBinding.inflate(layoutInflater, container, false)
        // This must be created before the request below, because item parsing depends on it.
        epicManager = AccountStore(requireContext())

        //Request challenge data from the API.
        NetworkHelper.request(this, "https://fortniteapi.io/v3/challenges?season=current", true, null, null, ResponseHandler(3, this))

        return binding.root
    }

    companion object {
        //Resolve the chain of parent challenges for the given challenge.
        @JvmStatic
        fun resolveChain(challengeID: String, parsed: LinkedHashMap<String, Challenge>): Challenge? {
            // An unknown ID ends the chain, so the top-most challenge gets a null parent.
            val challenge = parsed[challengeID] ?: return null

            // Parents are resolved recursively; each call reassigns every parent link along the
            // chain, and the depth equals the chain length.
            challenge.parent = resolveChain(challenge.id, parsed)
            return challenge
        }
    }
}
