/*
 * Lists the foods of one category, lets the user sort them, search among them and enter a gram
 * amount. onCreate reads the "title" and "category" extras and fills the main adapter from
 * Database.getAll(). The sort view replaces that adapter's list with a reordered copy. The search
 * list is built from the main adapter's current list, so it needs onCreate to have filled that
 * list first. The calculate button gives the parsed grams to both adapters, and the options menu
 * opens settings, sharing, the store page, privacy and terms.
 */
package com.pelmelio.caloriesinfood.ui.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmelio.caloriesinfood.R
import com.pelmelio.caloriesinfood.data.Database
import com.pelmelio.caloriesinfood.ui.adapter.AdapterSubCategoryFood
import com.calcon.framework.ads.AdsConsent
import com.calcon.framework.app.CalConConfig
import com.calcon.framework.ui.activities.WebViewActivity
import com.calcon.framework.ui.dialogs.ratedialog.UriHelper
import com.calcon.framework.ui.views.SortView
import com.google.android.material.appbar.MaterialToolbar

class SubCategoryActivity : AppCompatActivity(), View.OnClickListener
{
    // Holds the foods of the chosen category and is the source that sorting and searching read; it
    // is set in onCreate.
    private lateinit var adapterSubCategoryFood: AdapterSubCategoryFood
    // Feeds the search RecyclerView, which is shown only while the search action is expanded.
    private lateinit var adapterSearch: AdapterSubCategoryFood

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        title = intent.getStringExtra("title")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val sortView = findViewById<SortView>(R.id.sort_view)
        sortView.setSorts(listOf("Name", "Protein", "Fat", "Carb", "Kcal"))
        // When isOrdered is true the list is sorted ascending, otherwise descending. The index
        // follows the label order given above, and any index above 3 sorts by kcal.
        sortView.setOnSortChangedListener { index, isOrdered ->

            adapterSubCategoryFood.foodList = if (isOrdered) {
                when(index) {
                    0 -> adapterSubCategoryFood.foodList.sortedBy { it.name }
                    1 -> adapterSubCategoryFood.foodList.sortedBy { it.proteins }
                    2 -> adapterSubCategoryFood.foodList.sortedBy { it.fat }
                    3 -> adapterSubCategoryFood.foodList.sortedBy { it.carb }
                    else -> adapterSubCategoryFood.foodList.sortedBy { it.kcal }
                }
            } else {
                when(index) {
                    0 -> adapterSubCategoryFood.foodList.sortedByDescending { it.name }
                    1 -> adapterSubCategoryFood.foodList.sortedByDescending { it.proteins }
                    2 -> adapterSubCategoryFood.foodList.sortedByDescending { it.fat }
                    3 -> adapterSubCategoryFood.foodList.sortedByDescending { it.carb }
                    else -> adapterSubCategoryFood.foodList.sortedByDescending { it.kcal }
                }
            }

            // The list was replaced by a new sorted copy, so the RecyclerView is told to redraw
            // all rows.
            adapterSubCategoryFood.notifyDataSetChanged()
        }

        val recycleSubCategories = findViewById<RecyclerView>(R.id.recycle_sub_categories)
        recycleSubCategories.layoutManager = LinearLayoutManager(this)
        recycleSubCategories.adapter = AdapterSubCategoryFood(this).also { adapterSubCategoryFood = it }

        findViewById<Button>(R.id.calculate_button).setOnClickListener(this)

        val recycleSearch = findViewById<RecyclerView>(R.id.searchView)
        recycleSearch.layoutManager = LinearLayoutManager(this)
        recycleSearch.adapter = AdapterSubCategoryFood(this).also { adapterSearch = it}

        val category = intent.getStringExtra("category")
        // Keeps only the foods whose category equals the extra. If the extra is missing, category
        // is null and no food with a set category matches.
        adapterSubCategoryFood.foodList = Database.getAll().filter { it.category == category }
        adapterSubCategoryFood.notifyDataSetChanged()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)

        // Get the MenuItem for the action item
        val actionMenuItem = menu.findItem(R.id.action_search)
        actionMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                findViewById<RecyclerView>(R.id.searchView).visibility = View.GONE

                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                findViewById<RecyclerView>(R.id.searchView).visibility = View.VISIBLE
                return true
            }
        })

        // The cast throws if the menu's search item does not supply a SearchView as its action
        // view.
        val searchView = MenuItemCompat.getActionView(actionMenuItem) as SearchView
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Matches are found case-insensitively in the main list and ranked by where the
                // query first appears. For example, with "egg", "Eggs" (index 0) comes before
                // "Boiled egg" (index 7). Because the sort is stable, ties keep the main list's
                // current order. An empty query clears the results.
                adapterSearch.foodList = if (newText.isNotEmpty()) {
                    adapterSubCategoryFood.foodList.filter {
                        it.name.contains(newText, true)
                    }.sortedBy {
                        it.name.indexOf(newText, ignoreCase = true)
                    }
                } else {
                    listOf()
                }
                adapterSearch.notifyDataSetChanged()

                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })

        // The settings item is shown only when the consent form is available. The callback sets
        // visibility whenever it runs, which may be after this method has returned.
        AdsConsent.isConsentFormAvailable(this) {
            menu.findItem(R.id.action_settings).isVisible = it
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.action_share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, UriHelper.getGooglePlay(packageName))
                startActivity(shareIntent)
            }
            R.id.action_more_apps -> {
                val developerId = "Sample+Studio"
                val developerLink = "https://play.google.com/store/apps/developer?id=$developerId"
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse(developerLink)
                startActivity(marketIntent)
            }
            R.id.action_privacy -> {
                val privacyIntent  = Intent(this, WebViewActivity::class.java)
                privacyIntent.putExtra("link", CalConConfig.privacyPolicyLink)
                startActivity(privacyIntent)
            }
            R.id.action_terms -> {
                val termsIntent = Intent(this, WebViewActivity::class.java)
                termsIntent.putExtra("link", CalConConfig.termsOfUseLink)
                startActivity(termsIntent)
            }
        }

        // Items handled above still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.calculate_button) {

            val inputGrams = findViewById<EditText>(R.id.input_grams)
            // Ignore input that is empty or not a number
            adapterSubCategoryFood.grams = inputGrams.text.toString().toDoubleOrNull() ?: return
            adapterSubCategoryFood.notifyDataSetChanged()
            // Copying the same value keeps the search rows in step with the main list.
            adapterSearch.grams = adapterSubCategoryFood.grams
            adapterSearch.notifyDataSetChanged()

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new View is used only to supply a window token for the
            // call.
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves like the back button and leaves this screen.
        onBackPressed()
        return true
    }
}
