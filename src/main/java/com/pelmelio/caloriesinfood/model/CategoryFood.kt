/*
 * Pairs a category's display title and image resource with its lowercase data key.
 */
package com.pelmelio.caloriesinfood.model

data class CategoryFood(val title: String, val imageDrawable: Int, val category: String)
