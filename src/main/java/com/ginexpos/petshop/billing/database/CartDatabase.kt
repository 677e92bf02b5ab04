/*
 * Keeps the cart's order lines in a local SQLite table, so they outlive the screen that adds them.
 * addCartProduct appends one row per OrderProducts, getCartProducts reads every row back in the
 * order added, and clearCart empties the table. The columns list is the one schema that creation,
 * reading and writing share. A new field must be added to that list, to addCartProduct's field
 * list at the same position, and to the constructor call in getCartProducts.
 */
package com.ginexpos.petshop.billing.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ginexpos.petshop.billing.model.OrderProducts

/** The order's lines, one row per OrderProducts, each column named as its field. */
class CartDatabase(context: Context) : SQLiteOpenHelper(context, "cart.db", null, 1) {

    /**
     * Every column is TEXT and may hold null; the order must match addCartProduct's field list,
     * because values are paired by index.
     */
    private val columns = listOf(
        "recipe_id", "price_id", "no_quantity", "price_name", "recipe_price", "product_mrp_price",
        "whole_sale_price", "recipe_tax_price", "recipe_tax", "category_id", "recipe_fixed_price", "stockStatus",
        "discountAmount", "discountValue", "option_select", "unit_id", "recipe_name", "unit_name", "recipe_code"
    )

    override fun onCreate(db: SQLiteDatabase) {
        // joinToString puts " TEXT, " between names, and the closing " TEXT" types the last one,
        // so [a, b] becomes "a TEXT, b TEXT".
        db.execSQL("CREATE TABLE cart (id INTEGER PRIMARY KEY AUTOINCREMENT, ${columns.joinToString(" TEXT, ")} TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun getCartProducts(): ArrayList<OrderProducts> {
        val products = ArrayList<OrderProducts>()
        // Ordering by id returns lines in insertion order; use closes the cursor even when a
        // lookup throws.
        readableDatabase.query("cart", columns.toTypedArray(), null, null, null, null, "id").use { cursor ->
            while (cursor.moveToNext()) {
                // Looks each column up by name, so a missing column throws
                // IllegalArgumentException instead of reading the wrong field.
                val v = { name: String -> cursor.getString(cursor.getColumnIndexOrThrow(name)) }
                products.add(OrderProducts(v("recipe_id"), v("price_id"), v("no_quantity"), v("price_name"),
                    v("recipe_price"), v("product_mrp_price"), v("whole_sale_price"), v("recipe_tax_price"),
                    v("recipe_tax"), v("category_id"), v("recipe_fixed_price"), v("stockStatus"), v("discountAmount"),
                    v("discountValue"), v("option_select"), v("unit_id"), v("recipe_name"), v("unit_name"), v("recipe_code")))
            }
        }
        return products
    }

    fun addCartProduct(product: OrderProducts) {
        val values = ContentValues()
        val fields = listOf(product.recipe_id, product.price_id, product.no_quantity, product.price_name,
            product.recipe_price, product.product_mrp_price, product.whole_sale_price, product.recipe_tax_price,
            product.recipe_tax, product.category_id, product.recipe_fixed_price, product.stockStatus,
            product.discountAmount, product.discountValue, product.option_select, product.unit_id,
            product.recipe_name, product.unit_name, product.recipe_code)
        // fields[i] is stored under columns[i]; a null field is stored as SQL NULL and comes back
        // as null.
        columns.forEachIndexed { i, name -> values.put(name, fields[i]) }
        writableDatabase.insert("cart", null, values)
    }

    fun clearCart() {
        // Removes rows but keeps the table, and AUTOINCREMENT ids carry on from the highest one
        // used.
        writableDatabase.delete("cart", null, null)
    }
}
