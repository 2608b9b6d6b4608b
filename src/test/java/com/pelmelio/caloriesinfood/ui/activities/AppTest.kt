/*
 * Robolectric tests that drive the app as a user would, then check what is on screen and which
 * intents were started. The user actions are launching it, tapping rows and sort headers, typing
 * grams and picking toolbar menu items. Most tests share a SubCategoryActivity opened for fruits.
 * It is built lazily on first use, and since JUnit makes a new AppTest per test, every test starts
 * from fresh state. The helpers read visible rows as text, trigger menu items and enter grams.
 */
package com.pelmelio.caloriesinfood.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.calcon.framework.app.CalConConfig
import com.calcon.framework.ui.activities.WebViewActivity
import com.google.android.material.appbar.MaterialToolbar
import com.pelmelio.caloriesinfood.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The extras mirror what the category list sends, so this screen shows the fruits as if
     * "Fruits" had been tapped.
     */
    private val activity by lazy {
        val intent = Intent().putExtra("category", "fruits").putExtra("title", "Fruits")
        Robolectric.buildActivity(SubCategoryActivity::class.java, intent).setup().get()
    }
    private val toolbar by lazy { activity.findViewById<MaterialToolbar>(R.id.toolbar) }

    /**
     * Returns each visible row as five strings: name, proteins, fat, carbs and kcal.
     */
    private fun rows(id: Int = R.id.recycle_sub_categories): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(id)
        // A manual measure and layout makes the RecyclerView bind its rows. The 4000-pixel height
        // leaves room for every row, so childCount equals the item count.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        val cells = listOf(R.id.name_sub_category, R.id.input_proteins, R.id.input_fat, R.id.input_carb, R.id.input_kcal)
        return (0 until list.childCount).map { row -> cells.map { list.getChildAt(row).findViewById<TextView>(it).text.toString() } }
    }

    private fun select(id: Int): Intent {
        // Runs pending main-thread work first, so the toolbar menu is built before an item is
        // triggered.
        shadowOf(Looper.getMainLooper()).idle()
        toolbar.menu.performIdentifierAction(id, 0)
        // Takes and consumes the next intent the activity started. Each call therefore sees only
        // the latest action.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The value is entered as text, so the activity's own parsing decides what counts as a number.
     */
    private fun calculate(grams: String) {
        activity.findViewById<EditText>(R.id.input_grams).setText(grams)
        activity.findViewById<View>(R.id.calculate_button).performClick()
    }

    @Test
    fun launcherListsCategoriesAndOpensOne() {
        // Finds the launcher from the manifest instead of naming MainActivity, so this also checks
        // the launcher entry.
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recycle_categories)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // All four categories fit in the 2000-pixel layout.
        assertEquals(4, list.childCount)
        val row = list.getChildAt(2)
        assertEquals("Meat", row.findViewById<TextView>(R.id.title_food).text)
        val image = row.findViewById<ImageView>(R.id.image_food).drawable
        assertEquals(R.drawable.meat, shadowOf(image).createdFromResId)

        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubCategoryActivity::class.java.name, started.component!!.className)
        assertEquals("meat", started.getStringExtra("category"))
        assertEquals("Meat", started.getStringExtra("title"))
    }

    @Test
    fun showsTheCategoryFoodsUnderItsTitle() {
        assertEquals("Fruits", toolbar.title)
        // Database has five fruits: Apple, Banana, Orange, Strawberry and Avocado.
        assertEquals(5, rows().size)
        // At the default 100 g the values match Database with two decimals, and the weight is
        // shown in the name.
        assertEquals(listOf("Apple (100.0g)", "0.30", "0.20", "13.80", "52.00"), rows()[0])
    }

    @Test
    fun sortsByEachColumnAndASecondTapTurnsTheOrderRound() {
        val sortView = activity.findViewById<ViewGroup>(R.id.sort_view)
        for (column in 0..4) {
            // Names compare as text. The numeric columns are parsed, so "7.70" sorts before
            // "13.80", unlike a text comparison.
            val order: Comparator<String> = if (column == 0) naturalOrder() else compareBy { it.toDouble() }
            sortView.getChildAt(column).performClick()
            val ascending = rows().map { it[column] }
            assertEquals(ascending.sortedWith(order), ascending)
            // A second tap on the same header reverses that column's order.
            sortView.getChildAt(column).performClick()
            assertEquals(ascending.sortedWith(order.reversed()), rows().map { it[column] })
        }
    }

    @Test
    fun scalesRowsToTheGramsAndHidesTheKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.findViewById(R.id.input_grams), 0)
        calculate("250")
        // Every value is scaled by 250/100 = 2.5. Apple's 0.3, 0.2, 13.8 and 52 become 0.75, 0.50,
        // 34.50 and 130.00.
        assertEquals(listOf("Apple (250.0g)", "0.75", "0.50", "34.50", "130.00"), rows()[0])
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun emptyOrNonNumericGramsChangeNothing() {
        calculate("50")
        // An empty value and "1.2.3" do not parse, so the rows keep the 50 g set before them.
        calculate("")
        calculate("1.2.3")
        assertEquals("Apple (50.0g)", rows()[0][0])
    }

    @Test
    fun searchListsMatchingFoodsWhileExpanded() {
        // Sets 50 g first to show that search results use the chosen weight too.
        calculate("50")
        shadowOf(Looper.getMainLooper()).idle()
        val item = toolbar.menu.findItem(R.id.action_search)
        item.expandActionView()
        val results = activity.findViewById<View>(R.id.searchView)
        assertEquals(View.VISIBLE, results.visibility)
        val search = item.actionView as SearchView
        search.setQuery("an", false)
        // Among the fruits, only Banana and Orange contain "an".
        assertEquals(listOf("Banana (50.0g)", "Orange (50.0g)"), rows(R.id.searchView).map { it[0] })
        search.setQuery("", false)
        // An empty query lists nothing rather than every food.
        assertEquals(0, rows(R.id.searchView).size)
        item.collapseActionView()
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun settingsOpensWhereTheConsentFormShows() {
        val started = select(R.id.action_settings)
        assertTrue(toolbar.menu.findItem(R.id.action_settings).isVisible)
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        settings.findViewById<View>(R.id.consent_button).performClick()
        // The consent button must leave a dialog on screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun shareSendsTheStoreLink() {
        val started = select(R.id.action_share)
        assertEquals(Intent.ACTION_SEND, started.action)
        assertEquals("text/plain", started.type)
        // Only the ending is checked, so any store link that ends with the package id passes.
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?id=com.pelmelio.caloriesinfood"))
    }

    @Test
    fun moreAppsOpensTheDeveloperPage() {
        val started = select(R.id.action_more_apps)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", started.dataString)
    }

    @Test
    fun privacyAndTermsShowTheirPages() {
        // Privacy and terms must each open WebViewActivity and load the matching CalConConfig link
        // in it.
        for ((id, link) in mapOf(R.id.action_privacy to CalConConfig.privacyPolicyLink, R.id.action_terms to CalConConfig.termsOfUseLink)) {
            val started = select(id)
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
            // The web view is taken as the only child of the content root, as the activity sets it
            // directly as its content.
            val webView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            assertEquals(link, shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun upArrowGoesBack() {
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(activity.isFinishing)
    }
}
