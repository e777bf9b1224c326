/*
 * Keeps the product list passed to setProductList, by reference, for a query to read. The list
 * starts empty.
 */
package query

import com.android.billingclient.api.QueryProductDetailsParams

/** Collects the products of a ProductQuery. */
class QueryBuilder {
    internal var products: List<QueryProductDetailsParams.Product> = emptyList()

    fun setProductList(productList: List<QueryProductDetailsParams.Product>) {
        products = productList
    }
}
