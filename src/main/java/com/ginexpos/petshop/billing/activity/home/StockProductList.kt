package com.ginexpos.petshop.billing.activity.home

import android.app.Activity

// SKELETON
class StockProductList : Activity()
