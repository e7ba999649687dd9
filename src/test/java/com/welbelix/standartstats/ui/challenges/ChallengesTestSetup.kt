package com.welbelix.standartstats.ui.challenges

import account.auth.AccountStore
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.ui.account.BrowserLoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Shared steps of the challenge, achievement and map tests. */
object ChallengesTestSetup {
    /** Signs in as the stand-in's account the way the manual code entry of the account tab does. */
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BrowserLoginActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("fnauth/?code=standin-auth-code-1"))
        Robolectric.buildActivity(BrowserLoginActivity::class.java, intent).setup()
        AppHost.waitFor("the account to be stored") { AccountStore(app).hasStoredAccount() }
    }

    /** Opens an entry of the More list the way the list does. */
    fun openMoreEntry(destination: Int): OtherFunctionsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OtherFunctionsActivity::class.java).putExtra("destination", destination)
        return Robolectric.buildActivity(OtherFunctionsActivity::class.java, intent).setup().get()
    }

    /** Lays the list out and returns its rows. */
    fun rowsOf(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }
}
