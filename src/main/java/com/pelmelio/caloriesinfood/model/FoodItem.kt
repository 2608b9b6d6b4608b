package com.pelmelio.caloriesinfood.model

/** Proteins, fat, carb and kcal are given per 100 g. */
data class FoodItem(
    val name: String,
    val proteins: Double,
    val fat: Double,
    val carb: Double,
    val kcal: Double,
    val category: String
)
