/*
 * A category list reply: data holds Category entries with id, name, icon and key, all nullable.
 */
package com.cytarel.faith.models

class CategoryModel {
    val data: MutableList<Category>? = null

    class Category {
        val categoryid: Int? = null
        val category: String? = null
        val category_icon: String? = null
        val key: String? = null
    }
}
