/*
 * Holds a fixed, in-memory table of fourteen foods, each with proteins, fat, carbs and kcal per
 * 100 g and a lowercase category key. The keys are the same four that MainActivity gives its
 * categories: fruits, vegetables, meat and dairy.
 */
package com.pelmelio.caloriesinfood.data

import com.pelmelio.caloriesinfood.model.FoodItem

object Database {
    // name, proteins, fat, carb, kcal per 100 g, category
    private val foods = listOf(
        FoodItem("Apple", 0.3, 0.2, 13.8, 52.0, "fruits"),
        FoodItem("Banana", 1.1, 0.3, 22.8, 89.0, "fruits"),
        FoodItem("Orange", 0.9, 0.1, 11.8, 47.0, "fruits"),
        FoodItem("Strawberry", 0.7, 0.3, 7.7, 32.0, "fruits"),
        FoodItem("Avocado", 2.0, 14.7, 8.5, 160.0, "fruits"),
        FoodItem("Potato", 2.0, 0.1, 17.5, 77.0, "vegetables"),
        FoodItem("Carrot", 0.9, 0.2, 9.6, 41.0, "vegetables"),
        FoodItem("Broccoli", 2.8, 0.4, 6.6, 34.0, "vegetables"),
        FoodItem("Chicken breast", 31.0, 3.6, 0.0, 165.0, "meat"),
        FoodItem("Beef", 26.0, 15.0, 0.0, 250.0, "meat"),
        FoodItem("Turkey", 29.0, 7.0, 0.0, 189.0, "meat"),
        FoodItem("Milk", 3.2, 3.3, 4.8, 61.0, "dairy"),
        FoodItem("Cheddar", 25.0, 33.0, 1.3, 403.0, "dairy"),
        FoodItem("Butter", 0.9, 81.0, 0.1, 717.0, "dairy")
    )

    /**
     * Hands out the one shared list on every call. The List type gives callers no way to change
     * it.
     */
    fun getAll(): List<FoodItem> = foods
}
