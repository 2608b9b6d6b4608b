/*
 * Lists food items with protein, fat, carbohydrate and calorie values scaled from per-100-gram
 * figures to an adjustable amount. Callers assign foodList and grams directly, and neither
 * property notifies the adapter, so a notify call must follow for rows to redraw.
 */
package com.pelmelio.caloriesinfood.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmelio.caloriesinfood.R
import com.pelmelio.caloriesinfood.model.FoodItem
import java.util.ArrayList

class AdapterSubCategoryFood(private val context: Context) :
    RecyclerView.Adapter<AdapterSubCategoryFood.ViewHolder>() {
    /**
     * Portion in grams applied to every row. 100.0 leaves values unchanged, while 250.0 turns 4 g
     * of protein per 100 g into 10.00. The name shows the raw Double, for example "(100.0g)".
     */
    var grams = 100.0

    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    var foodList: List<FoodItem> = ArrayList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_sub_category_food, viewGroup, false)
        return ViewHolder(v)
    }

    /**
     * String.format here uses the default locale, so the decimal separator may be a comma rather
     * than a point.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val foodItem = foodList[position]
        viewHolder.itemView.findViewById<TextView>(R.id.name_sub_category).text =
            foodItem.name + " (" + grams + "g)"
        // Item values are given per 100 g; scale them to the chosen amount
        viewHolder.itemView.findViewById<TextView>(R.id.input_proteins)
            .text = String.format("%.2f", foodItem.proteins * grams / 100)
        viewHolder.itemView.findViewById<TextView>(R.id.input_fat).text =
            String.format("%.2f", foodItem.fat * grams / 100)
        viewHolder.itemView.findViewById<TextView>(R.id.input_carb).text =
            String.format("%.2f", foodItem.carb * grams / 100)
        viewHolder.itemView.findViewById<TextView>(R.id.input_kcal).text =
            String.format("%.2f", foodItem.kcal * grams / 100)
    }

    override fun getItemCount(): Int {
        return foodList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
