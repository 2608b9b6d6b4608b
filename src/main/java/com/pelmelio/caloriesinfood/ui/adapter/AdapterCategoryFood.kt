/*
 * Shows food categories as rows with a title and a drawable image, and opens the subcategory
 * screen when a row is tapped. Each holder inflates one row layout. On bind, the row is filled
 * from the list entry at its position, and that entry's category and title are passed as intent
 * extras.
 */
package com.pelmelio.caloriesinfood.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmelio.caloriesinfood.R
import com.pelmelio.caloriesinfood.model.CategoryFood
import com.pelmelio.caloriesinfood.ui.activities.SubCategoryActivity

class AdapterCategoryFood(private var context: Context, private val foodList: List<CategoryFood>) :
    RecyclerView.Adapter<AdapterCategoryFood.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_food, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * Views are looked up by id on every bind rather than kept in the holder. The click listener
     * is set again on each bind, so a recycled row opens the category it now shows.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val categoryFood = foodList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.title_food).text =
            categoryFood.title

        viewHolder.itemView.findViewById<ImageView>(R.id.image_food)
            .setImageResource(categoryFood.imageDrawable)


        // The listener captures this bind's entry, not the position, so a later change in position
        // does not alter which category is sent.
        viewHolder.itemView.setOnClickListener {
            val intent = Intent(context, SubCategoryActivity::class.java)
            intent.putExtra("category", categoryFood.category)
            intent.putExtra("title", categoryFood.title)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return foodList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
