/*
 * Handles a browser redirect that opens this activity with an ACTION_VIEW intent. It reads the
 * "code" query parameter and, when one is present, runs a LoginFlow in the view model's coroutine
 * scope; without a code it returns to MainActivity. The activity passes itself into LoginViewModel
 * and implements TaskCallback, so onTaskChanged and onError are where its progress text, error
 * dialog and return to main are handled. handleIntent runs from both onCreate and onNewIntent, so
 * a redirect that arrives while the screen is open starts its own flow.
 */
package com.welbelix.standartstats.ui.account

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.account.ui.LoginDismissListener
import account.auth.AccountStore
import account.auth.AuthError
import account.auth.LoginFlow
import account.auth.LoginTask
import account.auth.LoginViewModel
import account.auth.TaskCallback
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.databinding.ActivityBrowserLoginBinding
import dialogs.AuthErrorDialog
import kotlinx.coroutines.launch

class BrowserLoginActivity : AppCompatActivity(), TaskCallback {

    lateinit var binding: ActivityBrowserLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrowserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleIntent()
    }

    /**
     * The new intent is stored with setIntent, so handleIntent reads the redirect that has just
     * arrived.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    /**
     * finish() removes this screen, so going back from MainActivity does not land on the login
     * progress view.
     */
    fun navigateToMain() {
        this.startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun handleIntent() {
        if( this.intent == null ) {
            navigateToMain()
        }
        // Other intents, such as a plain launch, leave the screen as it is: no flow starts and
        // there is no navigation.
        if (intent.action != Intent.ACTION_VIEW) {
            return
        }

        // The browser redirect carries the login code as a query parameter
        val code = try {
            this.intent.data?.getQueryParameter("code")
        } catch(_: Exception) {
            null
        }

        if ( code != null ) {
            // A new AccountStore and LoginViewModel are built for each redirect that carries a
            // code.
            val storeManager = AccountStore(this)
            val vm = LoginViewModel(storeManager, storeManager.preferences, this)
            vm.viewModelScope.launch { LoginFlow(vm, code).run() }
        } else {
            navigateToMain()
        }
    }

    override fun onTaskChanged(task: LoginTask) {
        // The when must cover every LoginTask value because it is used as an expression.
        // GET_STORED_TOKEN clears the text, and every other step shows its string resource.
        binding.tvTaskDescription.text = when(task) {
            LoginTask.GET_EXCHANGE_CODE -> getString(R.string.get_exchange_code)
            LoginTask.REQUEST_DATA -> getString(R.string.request_data)
            LoginTask.SAVE_DATA -> getString(R.string.save_data)
            LoginTask.REQUEST_TOKEN -> getString(R.string.get_token)
            LoginTask.GET_STORED_TOKEN -> ""
        }
    }

    override fun onError(error: AuthError?, e: Throwable?) {
        // A dialog appears only when both the error kind and its throwable are known. If
        // showErrorDialog returns null, no dismiss listener is attached.
        if ( error != null && e != null ) {
            val dialog = AuthErrorDialog.showErrorDialog(this, error, e)

            dialog?.setOnDismissListener( LoginDismissListener(this, 0) )
        } else {
            navigateToMain()
        }
    }
}
