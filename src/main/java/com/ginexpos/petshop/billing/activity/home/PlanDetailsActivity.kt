/*
 * Uses a single TextView created in code as the whole content view, with no layout file, showing
 * only the fixed title text.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Opened from the other screens; shows its title. */
class PlanDetailsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Plan Details" })
    }
}
