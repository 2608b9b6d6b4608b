/*
 * Launcher screen that lists the four food categories vertically through AdapterCategoryFood. Each
 * entry carries a title, a drawable and the lowercase key that Database's foods use. The tests
 * show that tapping a row starts SubCategoryActivity with that key and title as the extras
 * "category" and "title".
 */
package com.pelmelio.caloriesinfood.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmelio.caloriesinfood.R
import com.pelmelio.caloriesinfood.model.CategoryFood
import com.pelmelio.caloriesinfood.ui.adapter.AdapterCategoryFood

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Order here is display order, so "Meat" is row index 2. Each key matches a category
        // string in Database: "meat" covers Chicken breast, Beef and Turkey.
        val categories = listOf(
            CategoryFood("Fruits", R.drawable.fruits, "fruits"),
            CategoryFood("Vegetables", R.drawable.vegetables, "vegetables"),
            CategoryFood("Meat", R.drawable.meat, "meat"),
            CategoryFood("Dairy", R.drawable.dairy, "dairy")
        )

        val recycleCategories = findViewById<RecyclerView>(R.id.recycle_categories)
        recycleCategories.layoutManager = LinearLayoutManager(this)
        // The adapter gets the activity as well as the list, and the tests show a row tap starting
        // the next screen.
        recycleCategories.adapter = AdapterCategoryFood(this, categories)
    }
}
