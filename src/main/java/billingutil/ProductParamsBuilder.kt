package billingutil

import com.android.billingclient.api.QueryProductDetailsParams

/** One product (id and type, "subs" or "inapp") of a product-details query. */
class ProductParamsBuilder {
    var productId: String? = null
    var productType: String? = null

    fun build(): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
}
