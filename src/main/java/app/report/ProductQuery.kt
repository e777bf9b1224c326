package app.report

import com.android.billingclient.api.QueryProductDetailsParams
import query.QueryBuilder

/** A product-details query: the products a QueryBuilder holds. */
class ProductQuery(builder: QueryBuilder) {
    val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(builder.products).build()
}
