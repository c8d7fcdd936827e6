/*
 * Drives a menu fragment that holds two NavigationViews, one for a logged-in state and one for a
 * logged-out state, and shows exactly one of them. Which one is shown depends on
 * SPAccountAuthenticator.isSDKInitialized. onViewCreated wires this fragment as the item listener
 * of both views and fills the logged header. onResume re-runs configureMenu to switch visibility
 * and refresh the header's name and email. Selecting "Login" opens LoginActivity. Selecting "Sair"
 * removes the account through SocialDeliveryAccountAuthenticator, and its callback re-runs
 * configureMenu.
 */
package br.com.caldavex.android.socialdelivery.sample.menu

import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialdelivery.sample.auth.SocialDeliveryAccountAuthenticator
import br.com.caldavex.android.socialdelivery.sample.auth.login.LoginActivity
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator

import com.google.android.material.navigation.NavigationView

class MenuFragment : Fragment(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        @JvmStatic
        fun newInstance() = MenuFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_menu, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loggedNavigationView = view.findViewById<NavigationView>(R.id.logged_navigationView)
        val disloggedNavigationView =
            view.findViewById<NavigationView>(R.id.dislogged_navigationView)

        // Both views send selections to onNavigationItemSelected, which tells items apart only by
        // their title text.
        loggedNavigationView.setNavigationItemSelectedListener(this)
        disloggedNavigationView.setNavigationItemSelectedListener(this)

        // Only the logged view's first header (index 0) is filled; the logged-out view's header is
        // never touched.
        val headerLayout = loggedNavigationView.getHeaderView(0)
        val name = headerLayout.findViewById<TextView>(R.id.text_name)
        name?.let {
            // Unlike configureLoggedMenu, this assigns the returned value directly, with no
            // empty-string fallback.
            it.text = SPAccountAuthenticator.getFulltName(context!!)
        }
        val email = headerLayout.findViewById<TextView>(R.id.text_email)
        email?.let {
            it.text = SPAccountAuthenticator.getEmail(context!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume lets the menu reflect a login or logout that finished in
        // another screen, for example after returning from LoginActivity.
        configureMenu()

    }

    private fun configureMenu() {
        // When the fragment has no context, neither branch runs and the visibility stays as it
        // was.
        context?.let {
            if (SPAccountAuthenticator.isSDKInitialized(it)) configureLoggedMenu()
            else configureNotLoggedMenu()
        }
    }

    private fun configureNotLoggedMenu() {
        // When there is no view, before onCreateView or after it is destroyed, this does nothing.
        view?.let { view ->
            val loggedNavigationView = view.findViewById<NavigationView>(R.id.logged_navigationView)
            loggedNavigationView.visibility = View.GONE

            val disloggedNavigationView =
                view.findViewById<NavigationView>(R.id.dislogged_navigationView)
            disloggedNavigationView.visibility = View.VISIBLE
        }
    }

    private fun configureLoggedMenu() {
        view?.let { view ->
            val loggedNavigationView = view.findViewById<NavigationView>(R.id.logged_navigationView)
            loggedNavigationView.visibility = View.VISIBLE

            val disloggedNavigationView =
                view.findViewById<NavigationView>(R.id.dislogged_navigationView)
            disloggedNavigationView.visibility = View.GONE

            // Re-filling the header here keeps it current after a login that happened after
            // onViewCreated.
            val headerLayout = loggedNavigationView.getHeaderView(0)

            val name = headerLayout.findViewById<TextView>(R.id.text_name)
            name?.let {
                // A null name becomes an empty string, so the TextView is cleared.
                it.text = SPAccountAuthenticator.getFulltName(context!!) ?: ""
            }

            val email = headerLayout.findViewById<TextView>(R.id.text_email)
            email?.let {
                it.text = SPAccountAuthenticator.getEmail(context!!) ?: ""
            }
        }
    }

    /**
     * Titles are matched by exact string, so a renamed or translated item selects neither branch.
     * The method always returns true, marking the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val title = item.title
        if (title == "Login") {
            login()
        } else if (title == "Sair") {
            logout()
        }
        return true
    }

    private fun login() {
        // The host activity's back handling runs first, then LoginActivity is started from this
        // fragment.
        activity?.onBackPressed()
        startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * The removal result in the future is not read; the callback only refreshes the UI.
     */
    private fun logout() = SocialDeliveryAccountAuthenticator(requireActivity())
        .removeAccount(object : AccountManagerCallback<Boolean> {
            override fun run(future: AccountManagerFuture<Boolean>) {
                future.isDone
                // The work is skipped when the fragment no longer has an activity when the
                // callback arrives.
                activity?.let {
                    // After removal, configureMenu takes the logged-out branch only if
                    // isSDKInitialized now reports false.
                    configureMenu()
                    activity?.onBackPressed()
                }
            }
        })
}
